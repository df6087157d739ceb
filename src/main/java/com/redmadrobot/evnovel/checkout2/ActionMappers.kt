/*
 * Maps a CheckContext to OrderElements, taking orderPaymentState from orderState.commonState, and
 * maps a TipsAction to navigation: OutOfLimits shows a tips alert with its limits, and Valid
 * resets payment.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.plazius.checkout2.CheckContext

fun CheckContext.toOrderElements() = OrderElements(
    paymentData = paymentData,
    earnableBonuses = earnableBonuses,
    loyaltyResult = loyaltyResult,
    orderPaymentState = orderState.commonState.orderPaymentState
)

fun TipsAction.toPayForOrderAction() = when (this) {
    is TipsAction.OutOfLimits -> PaymentNavigation.ShowTipsAlert(tipsLimits)
    TipsAction.Valid -> PaymentNavigation.ResetPayment
}
