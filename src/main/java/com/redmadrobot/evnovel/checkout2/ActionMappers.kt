package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app.OrderElements

/**
 * Flattens the context into order elements, taking the payment state from the common order state.
 */
fun CheckContext.toOrderElements() = OrderElements(
    paymentData = paymentData,
    earnableBonuses = earnableBonuses,
    loyaltyResult = loyaltyResult,
    orderPaymentState = orderState.commonState.orderPaymentState
)

fun TipsAction.toPayForOrderAction() = when (this) {
    is TipsAction.ShowTipsAlert -> PayForOrderAction.ShowTipsAlert(tipsLimits)
    // Hiding the tips alert maps to a payment reset.
    TipsAction.HideTipsAlert -> PayForOrderAction.ResetPayment
}
