/*
 * Declares reactive storage for active-search history: a Maybe read of the whole history, a
 * Completable clear, and separate Single-returning inserts for a place, a tag or a free-text
 * suggestion.
 */
package com.redmadrobot.evnovel.model.storage

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag

interface ActiveSearchStorage {

    fun getSearchHistory(): Maybe<List<ActiveSearchResult>>

    fun clearSearchHistory(): Completable

    fun insertActiveSearchHistoryPlace(place: ShortPlace): Single<ShortPlace>

    fun insertActiveSearchHistoryTag(placeTag: PlaceTag): Single<PlaceTag>

    fun insertActiveSearchHistorySuggest(suggest: String): Single<String>

}
