/*
 * Supplies a new ChooseUserLocationView$$State object whenever a view state is requested for
 * ChooseUserLocationPresenter.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.city_select.`ChooseUserLocationView$$State`

open class `ChooseUserLocationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChooseUserLocationView$$State`()
}
