/*
 * LoadingView contract for reporting payment errors, with or without retry, and switching to a
 * result screen; PaymentScreenView extends it.
 */
package com.redmadrobot.evnovel.o.b.cardlinking

import com.redmadrobot.evnovel.params.payment.PaymentResultParams
import com.redmadrobot.plazius.presentation.views.LoadingView

interface PaymentErrorView : LoadingView {

    fun switchToPaymentResultScreen(params: PaymentResultParams)
    fun showError(message: String)
    fun showErrorWithRetry(message: String)
}
