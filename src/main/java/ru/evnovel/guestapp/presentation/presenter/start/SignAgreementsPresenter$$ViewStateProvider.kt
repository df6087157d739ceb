/*
 * Hands Moxy a new SignAgreementsView$$State on every call, so each presenter keeps its own
 * commands.
 */
package ru.evnovel.guestapp.presentation.presenter.start

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.start.`SignAgreementsView$$State`

/**
 * Declared open, unlike the other providers, so a subclass may override getViewState.
 */
open class `SignAgreementsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Supplies the generated view-state class that records and replays commands for
     * SignAgreementsView.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `SignAgreementsView$$State`()
}
