/*
 * Feed entry that carries only a city name as a string.
 */
package ru.evnovel.guestapp.usecase.feed.items

data class UserInfoFeedItem(
  val city: String
) : NotVerticalListFeedItem
