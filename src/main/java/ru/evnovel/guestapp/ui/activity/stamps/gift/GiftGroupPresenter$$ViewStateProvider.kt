/*
 * Gives Moxy a new GiftGroupView$$State on every call; that state records the commands sent to
 * GiftGroupView and replays them to views that attach later.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the view state that records and replays the commands for GiftGroupView.
 */
class `GiftGroupPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `GiftGroupView$$State`()
}
