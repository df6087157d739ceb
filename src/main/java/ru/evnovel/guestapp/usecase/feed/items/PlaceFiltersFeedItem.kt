/*
 * Feed entry pairing a section title with a list of content filters.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.feed.ContentFilter

data class PlaceFiltersFeedItem(
  val title: String,
  val filters: List<ContentFilter>
) : NotVerticalListFeedItem
