/*
 * Supplies the view state for CheckInRpkPresenter by returning a new CheckInScreenPresenter
 * instance each time getViewState is called.
 */
package ru.evnovel.guestapp.presentation.presenter.checkin

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.redmadrobot.evnovel.presentation.order.view.CheckInScreenPresenter

open class `CheckInRpkPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CheckInScreenPresenter()
    }
}
