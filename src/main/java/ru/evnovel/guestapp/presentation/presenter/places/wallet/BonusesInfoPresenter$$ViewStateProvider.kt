/*
 * Gives Moxy a new BonusesInfoView$$State for the bonuses presenter, which records view commands
 * and replays them to views that reattach.
 */
package ru.evnovel.guestapp.presentation.presenter.places.wallet

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.places.wallet.`BonusesInfoView$$State`

open class `BonusesInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `BonusesInfoView$$State`()
    }

}
