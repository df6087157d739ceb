/*
 * Supplies the Moxy view state for GooglePayPaymentPresenter; each getViewState call returns a new
 * GooglePayPaymentView$$State instance.
 */
package ru.evnovel.guestapp.presentation.presenter.payment

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.presenter.`GooglePayPaymentView$$State`

class `GooglePayPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> = `GooglePayPaymentView$$State`()
}
