/*
 * Each call builds a new AuthViewState, so every presenter Moxy creates with this provider keeps
 * its own history of view commands.
 */
package ru.evnovel.guestapp.presentation.presenter.auth

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import com.redmadrobot.plazius.view.auth.AuthViewState

/**
 * Supplies the view state that records and replays the commands for AuthView.
 */
class `EnterPhonePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AuthViewState()
}
