/*
 * Supplies a fresh CitiesView state object each time the Moxy framework asks the city selection
 * presenter for its view state.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import ru.evnovel.guestapp.presentation.view.city_select.`CitiesView$$State`

open class `CitySelectionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView?> = `CitiesView$$State`()
}
