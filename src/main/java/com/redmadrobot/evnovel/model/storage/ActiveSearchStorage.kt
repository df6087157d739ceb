package com.redmadrobot.evnovel.model.storage

import io.reactivex.b_2
import io.reactivex.l
import io.reactivex.t

import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag

interface ActiveSearchStorage {

    /**
     * Emits the stored history as one list; an empty history gives an empty list.
     */
    fun getSearchHistory(): l<List<ActiveSearchResult>>

    fun clearSearchHistory(): b_2

    /**
     * Each insert emits back the value it was given once it is stored.
     */
    fun insertActiveSearchHistoryPlace(place: ShortPlace): t<ShortPlace>

    fun insertActiveSearchHistoryTag(placeTag: PlaceTag): t<PlaceTag>

    fun insertActiveSearchHistorySuggest(suggest: String): t<String>

}
