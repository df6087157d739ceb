/*
 * Supplies the view state for CheckInTablePresenter, creating a new CheckInTableView$$State each
 * time getViewState is called.
 */
package ru.evnovel.guestapp.presentation.presenter.checkin

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.checkin.`CheckInTableView$$State`

open class `CheckInTablePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `CheckInTableView$$State`()
    }

}
