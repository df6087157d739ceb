/*
 * Contract for a searchable city list: loading, content with an optional selected city, empty and
 * stub states, clearing search, and toggling the clear-text and done buttons.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.plazius.selection.items.CitySelectionWrapperItem

interface CitiesView : RootView {

    fun showLoading()

    fun showContent(citiesList: List<CitySelectionWrapperItem>, selectedCity: City?)

    fun showEmpty(show: Boolean)

    fun showStub()

    fun clearSearch()

    fun toggleClearTextButton(showClearButton: Boolean)

    fun toggleDoneButton(show: Boolean)
}
