/*
 * Picks the secondary button shown beside the main order button from that button's state and
 * whether the order is completed.
 */
package com.redmadrobot.evnovel.checkout.payment

import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderOptionalButtonState

fun createOptionalButtonState(
    orderButtonState: OrderButtonState,
    paymentData: PaymentData
): OrderOptionalButtonState =
    if (orderButtonState is OrderButtonState.LinkCard && paymentData.order.isCompleted()) {
        // Skip appears only when a completed order's main button asks to link a card.
        OrderOptionalButtonState.Skip()
    } else {
        OrderOptionalButtonState.Gone()
    }
