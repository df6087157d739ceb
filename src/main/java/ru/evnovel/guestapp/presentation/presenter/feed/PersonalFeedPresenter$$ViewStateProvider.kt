/*
 * getViewState returns a new PersonalFeedView$$State on every call, so each PersonalFeedPresenter
 * gets its own record of commands to replay when a view attaches.
 */
package ru.evnovel.guestapp.presentation.presenter.feed

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.feed.`PersonalFeedView$$State`

/**
 * Supplies the view state that records and replays the commands for PersonalFeedView.
 */
class `PersonalFeedPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PersonalFeedView$$State`()
}
