/*
 * Immutable feed entry that carries one short place as a NotVerticalListFeedItem.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.place.ShortPlace

data class PlaceCheckInFeedItem(
  val shortPlace: ShortPlace
) : NotVerticalListFeedItem
