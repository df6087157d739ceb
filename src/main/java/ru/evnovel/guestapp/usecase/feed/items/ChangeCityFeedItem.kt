/*
 * Feed item carrying a city, counted as one vertical element.
 */
package ru.evnovel.guestapp.usecase.feed.items

import com.redmadrobot.evnovel.model.app.city_selection.City

data class ChangeCityFeedItem(val city: City) : NotVerticalListFeedItem
