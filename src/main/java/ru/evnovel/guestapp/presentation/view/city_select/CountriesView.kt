/*
 * Declares the country list screen's calls: the item list, loading, stub and empty states, and
 * showing or hiding the close button.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.plazius.selection.items.CountrySelectionWrapperItem

interface CountriesView : RootView {

    fun showContent(countriesList: List<CountrySelectionWrapperItem>)

    fun showLoading()

    fun showStub()

    fun showEmpty()

    fun toggleCloseButton(show: Boolean)
}
