/*
 * Data class wrapper so a Country can be shown as a recycler item.
 */
package com.redmadrobot.plazius.selection.items

import com.redmadrobot.evnovel.model.app.city_selection.Country
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class CountrySelectionWrapperItem(val country: Country) : DisplayableItem
