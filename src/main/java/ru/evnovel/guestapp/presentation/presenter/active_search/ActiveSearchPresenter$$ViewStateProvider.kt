/*
 * Hands Moxy the command-recording view state for the active search screen.
 */
package ru.evnovel.guestapp.presentation.presenter.active_search

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.active_search.`ActiveSearchView$$State`

/**
 * Supplies the view state that records and replays the commands for ActiveSearchView.
 */
class `ActiveSearchPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A new state on every call, so a state is never shared between callers.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ActiveSearchView$$State`()
}
