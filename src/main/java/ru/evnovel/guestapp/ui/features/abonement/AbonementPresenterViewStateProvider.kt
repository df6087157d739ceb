/*
 * Supplies the generated view state that records and replays AbonementView commands for the
 * presenter.
 */
package ru.evnovel.guestapp.ui.features.abonement

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider

class `AbonementPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AbonementView$$State`()
}
