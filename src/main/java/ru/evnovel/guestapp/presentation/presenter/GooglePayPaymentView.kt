/*
 * Declares the Google Pay payment screen's commands: start a token request for an order or for
 * tips, confirm a tips sum, and close with an error, a cancel or a result.
 */
package ru.evnovel.guestapp.presentation.presenter

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.redmadrobot.evnovel.checkout2.PaymentResultData
import com.redmadrobot.plazius.presentation.views.RootView

interface GooglePayPaymentView : RootView {

    fun requestTokenForOrderPayment(task: Task<PaymentData>)

    fun requestTokenForTipsPayment(task: Task<PaymentData>)

    fun showTipsConfirmationDialog(sumToPay: String?)

    fun closeWithError(errorText: String?)

    fun closeWithCancel()

    fun closeWithPaymentResult(params: PaymentResultData?)

}
