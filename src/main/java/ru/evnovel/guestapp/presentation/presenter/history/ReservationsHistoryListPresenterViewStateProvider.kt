/*
 * Provides the MVP framework's view state for ReservationsHistoryListPresenter: every getViewState
 * call builds a new ReservationsHistoryView$$State instance.
 */
package ru.evnovel.guestapp.presentation.presenter.history

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.profile.reservation.`ReservationsHistoryView$$State`

open class `ReservationsHistoryListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ReservationsHistoryView$$State`()

}
