/*
 * A closed set of results an active search can produce: a title, a place, a suggestion text, a
 * tag, a stub message, or Empty.
 */
package ru.evnovel.guestapp.model.active_search

import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag

sealed class ActiveSearchResult {

    data class Title(val title: String) : ActiveSearchResult()
    data class Place(val place: ShortPlace) : ActiveSearchResult()
    data class Suggest(val text: String) : ActiveSearchResult()
    data class Tag(val tag: PlaceTag) : ActiveSearchResult()
    data class Stub(val text: String) : ActiveSearchResult()
    object Empty : ActiveSearchResult()

}
