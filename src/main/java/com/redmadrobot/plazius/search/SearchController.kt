/*
 * Runs a paged search whose query is a CharSequence. search sets the query and, optionally, the
 * location, then reloads the paginator. The fetcher reads the stored location on each page
 * request, and results are observed through getResults.
 */
package com.redmadrobot.plazius.search

import android.location.Location
import com.redmadrobot.plazius.location.isDefault
import com.redmadrobot.plazius.location.latitudeOrNull
import com.redmadrobot.plazius.location.longitudeOrNull
import com.redmadrobot.evnovel.model.app.search.FoundOrganization
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.plazius.navigation.Paginator
import com.redmadrobot.evnovel.repository2.SearchApi
import io.reactivex.Observable
import io.reactivex.Single

class SearchController(private val searchRepo: SearchApi) {
    /**
     * Stays null until the two-argument search is called, after which query-only searches keep
     * reusing the last location.
     */
    private var location: Location? = null

    private val results = Paginator.create<DisplayableItem, CharSequence> {
        // A null query yields an empty page without calling the repository.
        setApiFetcher { query, offset, pageSize, _ ->
            query?.let {
                searchRepo.searchItems(it, location.latitudeOrNull, location.longitudeOrNull, offset, pageSize)
                    .map { result ->
                        // Without a real location the distances are meaningless
                        if (location?.isDefault() != false) {
                            result.forEach { if (it is FoundOrganization) it.distance = null }
                        }
                        result
                    }
            } ?: Single.just(emptyList())
        }
        // A reload with the same query, compared by equals, is not treated as a change.
        setReloadCondition { oldState, newState -> areDifferent(oldState, newState) }
    }

    fun start() {
        results.requestNext()
    }

    fun stop() {
        results.requestPrevious()
    }

    private fun areDifferent(oldData: CharSequence, newData: CharSequence) = !oldData.equals(newData)

    fun search(query: CharSequence, location: Location) {
        this.location = location
        results.reload(query)
    }

    fun search(query: CharSequence) {
        results.reload(query)
    }

    fun getResults(): Observable<PaginationState<DisplayableItem, CharSequence>> = results.states
}
