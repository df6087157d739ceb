/*
 * Titled feed entry of short places whose vertical element count equals the list size.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.place.ShortPlace

data class PlacesListFeedItem(
  val title: String,
  val shortPlaces: List<ShortPlace>
) : PersonalFeedItem {
  override fun getVerticalElementsCount(): Int = shortPlaces.size
}
