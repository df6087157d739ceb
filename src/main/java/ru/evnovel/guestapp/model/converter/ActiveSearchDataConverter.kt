/*
 * Flattens a network active-search response into one list of ActiveSearchResult items: suggestions
 * first, then tags, then places, each group keeping its incoming order. A null group counts as
 * empty.
 */
package ru.evnovel.guestapp.model.converter

import timber.log.Timber

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.network.NWActiveSearchData

object ActiveSearchDataConverter {

    fun fromNetwork(source: NWActiveSearchData): List<ActiveSearchResult> {
        val suggestions = (source.suggestions ?: emptyList()).map {
            ActiveSearchResult.Suggest(it)
        }
        // A tag whose conversion throws ConvertException is logged and dropped, so one bad tag
        // does not fail the search; the places mapping below has no such catch.
        val tags = (source.tags ?: emptyList()).mapNotNull {
            try {
                ActiveSearchResult.Tag(PlaceTagsConverter.fromNetwork(it))
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        }
        val places = (source.organizations ?: emptyList()).map {
            ActiveSearchResult.Place(ShortPlaceConverter.fromNetwork(it))
        }
        return suggestions + tags + places
    }

}
