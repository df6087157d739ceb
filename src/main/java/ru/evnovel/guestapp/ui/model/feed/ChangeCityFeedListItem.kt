/*
 * A feed row that carries one City; as a data class, rows with equal cities compare equal.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class ChangeCityFeedListItem(val city: City) : DisplayableItem
