/*
 * Network data for a compilation of places: its name, cover URLs, count, views, promo flag and
 * NWShortPlace organizations, all nullable.
 */
package ru.evnovel.guestapp.model.network.compilation

import ru.evnovel.guestapp.model.network.NWShortPlace

data class NWCompilation(
    val id: Long?,
    val name: String?,
    val coverUrl: String?,
    val lowQualityCover: String?,
    val count: Int?,
    val views: Int?,
    val isPromo: Boolean?,
    val organizations: List<NWShortPlace>?
)
