/*
 * Pairs the payment control's visibility with its state. The extension functions classify which
 * control type is chosen.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlState
import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlType
import java.io.Serializable

data class PaymentState(val isVisible: Boolean, val controlState: PaymentControlState): Serializable

/**
 * CARD_NOT_SUPPORTED also counts as cash here.
 */
fun PaymentState.isCashChosen(): Boolean {
    return controlState.type == PaymentControlType.CASH || controlState.type == PaymentControlType.CARD_NOT_SUPPORTED
}

fun PaymentState.isGPayChosen(): Boolean {
    return controlState.type == PaymentControlType.GOOGLE_PAY
}
