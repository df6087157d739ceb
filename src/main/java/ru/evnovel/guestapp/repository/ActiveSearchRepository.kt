/*
 * Declares the data operations behind active search: querying results with optional coordinates, a
 * limit and tag filters, reading and clearing history, fetching popular organizations near given
 * coordinates, and saving a chosen place, suggestion or tag to history.
 */
package ru.evnovel.guestapp.repository

import com.redmadrobot.evnovel.model.app.Coordinates

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag

interface ActiveSearchRepository {
    fun search(
        query: String,
        latitude: Double?,
        longitude: Double?,
        limit: Int,
        tagIds: Set<Int>
    ): Single<List<ActiveSearchResult>>

    /**
     * As a Maybe, the history result may complete with no value at all, unlike the Single calls
     * around it.
     */
    fun getSearchHistory(): Maybe<List<ActiveSearchResult>>

    fun getPopularOrganizations(coordinates: Coordinates): Single<List<ActiveSearchResult.Place>>

    fun savePlaceToHistory(place: ShortPlace): Single<ShortPlace>

    fun saveSuggestToHistory(suggest: String): Single<String>

    fun saveTagToHistory(tag: PlaceTag): Single<PlaceTag>

    fun clearSearchHistory(): Completable
}
