/*
 * Holds search results: suggestion strings, place tags and short places, each list optional and
 * null by default.
 */
package ru.evnovel.guestapp.model.network

import ru.evnovel.guestapp.model.network.tag.NWPlaceTag

data class NWActiveSearchData(
    val suggestions: List<String>? = null,
    val tags: List<NWPlaceTag>? = null,
    val organizations: List<NWShortPlace>? = null
)
