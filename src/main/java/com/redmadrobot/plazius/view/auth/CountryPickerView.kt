/*
 * Country picker contract: it shows items, loading or empty states, and manages the search field
 * and its clear button. It returns the chosen CountryCode and closes.
 */
package com.redmadrobot.plazius.view.auth

import com.redmadrobot.evnovel.model.app.CountryCode
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView

interface CountryPickerView : RootView {

    fun showContent(items: List<DisplayableItem>)

    fun showLoading()

    fun showEmpty()

    fun returnSelectedCountryAndClose(country: CountryCode)

    fun updateClearButton(show: Boolean)

    fun clearSearchField()

}
