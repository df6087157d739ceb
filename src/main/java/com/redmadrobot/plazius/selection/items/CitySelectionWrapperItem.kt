/*
 * Data class wrapper so a City can be shown as a recycler item.
 */
package com.redmadrobot.plazius.selection.items

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class CitySelectionWrapperItem(val city: City) : DisplayableItem
