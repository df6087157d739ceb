/*
 * Runs the main place search through an authenticated request, sending each field of
 * SearchRequestData as a separate API argument. It returns the converted places paired with the
 * search type the server reports.
 */
package ru.evnovel.guestapp.business_logic.main_search

import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.ShortPlaceConverter
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.search.SearchRequestData
import ru.evnovel.guestapp.model.search.SearchStrategy
import ru.evnovel.guestapp.repository.SearchRepository

class SearchDataRepository(private val api: ApiHolder<Api>, authHolder: UserSession) : BaseRepository(authHolder), SearchRepository {

    override fun search(searchRequestData: SearchRequestData): Single<Pair<List<ShortPlace>, SearchStrategy>> {
        return makeAuthRequestSingle {
            // Selected tags go out as one comma-separated string, so two tags a and b become "a,b"
            // and an empty selection sends an empty string.
            api.provide().mainSearch(
                searchRequestData.query,
                searchRequestData.coordinates.lat,
                searchRequestData.coordinates.lon,
                searchRequestData.limit,
                searchRequestData.selectedTags.joinToString(","),
                searchRequestData.searchStrategy,
                searchRequestData.acc,
                searchRequestData.neLat,
                searchRequestData.neLon,
                searchRequestData.swLat,
                searchRequestData.swLon
            ).map { ShortPlaceConverter.fromNetwork(it.data.result) to it.data.searchType }
        }
    }
}
