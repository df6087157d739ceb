/*
 * Every call yields a separate PlacesListMapView$$State, so commands recorded for one presenter
 * never reach a view attached to another.
 */
package ru.evnovel.guestapp.presentation.presenter.map

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.map.`PlacesListMapView$$State`

/**
 * Supplies the view state that records and replays the commands for PlacesListMapView.
 */
class `PlacesListMapPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PlacesListMapView$$State`()
}
