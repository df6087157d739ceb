/*
 * Actions of the Google Pay payment flow: cancel and close, launch a Wallet payment task for an
 * order or tips, confirm a tips sum, show an error and close, or return the final payment and
 * loyalty result.
 */
package ru.evnovel.guestapp.usecase.user.payment.google_pay

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.redmadrobot.evnovel.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult

sealed class GooglePayPaymentAction {

    object CloseWithCancel : GooglePayPaymentAction()

    data class StartOrderPayment(
        val task: Task<PaymentData>
    ) : GooglePayPaymentAction()

    data class StartTipsPayment(
        val task: Task<PaymentData>
    ) : GooglePayPaymentAction()

    data class ShowTipsPaymentConfirmationDialog(
        val sumToPay: String
    ) : GooglePayPaymentAction()

    data class ShowPaymentErrorAndClose(
        val errorMessage: String
    ) : GooglePayPaymentAction()

    /**
     * Fully qualified because the short name PaymentData refers to the imported Google Wallet type
     * in this file.
     */
    data class ReturnPaymentResult(
        val paymentData: com.redmadrobot.evnovel.model.app_logic.order.PaymentData,
        val paymentResult: OrderPaymentResult,
        val loyaltyResult: LoyaltyResult,
    ) : GooglePayPaymentAction()

}
