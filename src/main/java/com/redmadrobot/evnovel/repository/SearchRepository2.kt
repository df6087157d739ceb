/*
 * Searches items by text and optional coordinates for the stored user, one page at a time, and
 * converts the results into displayable list items.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.converter.search.SearchConverter
import com.redmadrobot.evnovel.model.network.NWFoundItems
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository2.SearchApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import io.reactivex.functions.Function

class SearchRepository2(
    private val apiHolder: ApiHolder<Api>,
    private val persistentStorage: PersistentStorage,
    authHolder: UserSession,
) : BaseRepository(authHolder), SearchApi {

    override fun searchItems(
        sequence: CharSequence,
        latitude: Double?,
        longitude: Double?,
        page: Int,
        size: Int
    ): Single<List<DisplayableItem>> {
        // The user id is read on each call. When none is stored, no request is made and the base
        // repository's processAuthorizationErrorSingle is returned.
        val userId = persistentStorage.secureStorage().userId
        if (userId != null) {
            // Latitude and longitude may be null and are passed on as they are; page and size go
            // to the API without checks.
            return apiHolder.provide()
                .search(
                    latitude = latitude,
                    longitude = longitude,
                    page = page,
                    size = size,
                    userId = userId,
                    searchTerm = sequence
                )
                .map(SearchResultMapper)
        } else {
            return processAuthorizationErrorSingle()
        }
    }

    /**
     * Passes the whole response to SearchConverter.fromNetwork, which produces the item list.
     */
    private object SearchResultMapper : Function<NWFoundItems, List<DisplayableItem>> {
        override fun apply(it: NWFoundItems) = SearchConverter.fromNetwork(it)
    }

}
