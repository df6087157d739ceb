/*
 * The view state class comes from the shared mvp view package rather than one beside this
 * presenter, and a new instance is built on every call.
 */
package ru.evnovel.guestapp.presentation.presenter.information

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import com.redmadrobot.evnovel.mvp.view.WebPageViewState

/**
 * Supplies the view state that records and replays the commands for WebPageView.
 */
class `InformationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = WebPageViewState()
}
