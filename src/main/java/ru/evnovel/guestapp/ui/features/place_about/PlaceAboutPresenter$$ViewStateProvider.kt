/*
 * Supplies this presenter's view state: each getViewState call returns a new PlaceAboutView$$State
 * instance.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PlaceAboutPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `PlaceAboutView$$State`()
}
