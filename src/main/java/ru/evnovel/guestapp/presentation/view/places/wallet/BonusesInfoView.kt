/*
 * Wallet bonus screen contract: show a stub, a loading state, or a balance with its coupon list,
 * and show or hide the help.
 */
package ru.evnovel.guestapp.presentation.view.places.wallet

import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.presentation.presenter.places.wallet.PromoBonusInfo

interface BonusesInfoView : RootView {

    fun showStub()

    fun showLoading()

    fun showData(balance: Int, coupons: List<PromoBonusInfo>)

    fun toggleHelpVisibility(visible: Boolean)
}
