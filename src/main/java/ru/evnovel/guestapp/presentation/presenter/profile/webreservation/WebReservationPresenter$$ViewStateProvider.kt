/*
 * Each getViewState call creates a separate WebReservationView$$State, so commands issued by one
 * WebReservationPresenter are kept apart from every other presenter's and replayed only to its own
 * views.
 */
package ru.evnovel.guestapp.presentation.presenter.profile.webreservation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.profile.webreservation.`WebReservationView$$State`

/**
 * Supplies the view state that records and replays the commands for WebReservationView.
 */
class `WebReservationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `WebReservationView$$State`()
}
