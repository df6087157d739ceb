/*
 * Supplies WalletsPresenter's view state, building a new WalletsView$$State on each getViewState
 * call so view commands go through it.
 */
package ru.evnovel.guestapp.presentation.presenter.profile.wallets

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import ru.evnovel.guestapp.presentation.view.profile.wallets.`WalletsView$$State`

class `WalletsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `WalletsView$$State`()
}
