/*
 * Closed set of payment-flow outcomes: stay idle, open the result screen with its data, or show an
 * error message, plainly or as a dialog.
 */
package com.redmadrobot.plazius.checkout2

import com.redmadrobot.evnovel.checkout2.PaymentResultData

sealed class PaymentAction {
    object Idle : PaymentAction()

    data class SwitchToPaymentResultScreen(
        val data: PaymentResultData
    ) : PaymentAction()

    data class ShowError(val message: String) : PaymentAction()

    data class ShowErrorDialog(
        val errorMessage: String
    ) : PaymentAction()
}
