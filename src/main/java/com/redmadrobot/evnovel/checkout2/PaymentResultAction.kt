/*
 * Actions that follow a payment result. Close and back are stateless singletons. An update carries
 * the chosen payment method, and the change-card dialog request holds both the old and the new
 * payment type data.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData

sealed class PaymentResultAction {
    object PaymentResultClose : PaymentResultAction()
    object PaymentResultBack : PaymentResultAction()
    data class UpdatePaymentMethod(val paymentMethod: PaymentMethod) : PaymentResultAction()
    data class ShowChangePaymentCardDialog(
        val oldPaymentTypeData: PaymentTypeData,
        val newPaymentTypeData: PaymentTypeData
    ) : PaymentResultAction()
}
