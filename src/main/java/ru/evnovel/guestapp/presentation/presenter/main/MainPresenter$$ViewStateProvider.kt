/*
 * Supplies the presenter framework with a new MainView$$State, the view-state object that records
 * and replays MainView commands for MainPresenter.
 */
package ru.evnovel.guestapp.presentation.presenter.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.main.`MainView$$State`

open class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MainView$$State`()
}
