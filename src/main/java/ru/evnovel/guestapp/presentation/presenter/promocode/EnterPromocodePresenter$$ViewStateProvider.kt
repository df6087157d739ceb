/*
 * Moxy gets a brand-new EnterPromocodeView$$State from every call here, so each
 * EnterPromocodePresenter holds its own record of view commands and none is shared.
 */
package ru.evnovel.guestapp.presentation.presenter.promocode

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.promocode.`EnterPromocodeView$$State`

/**
 * Supplies the view state that records and replays the commands for EnterPromocodeView.
 */
class `EnterPromocodePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `EnterPromocodeView$$State`()
}
