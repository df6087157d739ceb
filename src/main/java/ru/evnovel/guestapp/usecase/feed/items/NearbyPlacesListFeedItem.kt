/*
 * Titled feed item of short places, counted as one element regardless of list length.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.place.ShortPlace

data class NearbyPlacesListFeedItem(
    val title: String,
    val shortPlaces: List<ShortPlace>
) : NotVerticalListFeedItem
