/*
 * A new ProfileMainView$$State is built on each call, so every ProfileMainPresenter keeps its own
 * queue of commands for whichever view attaches next.
 */
package ru.evnovel.guestapp.presentation.presenter.profile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.profile.`ProfileMainView$$State`

/**
 * Supplies the view state that records and replays the commands for ProfileMainView.
 */
class `ProfileMainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ProfileMainView$$State`()
}
