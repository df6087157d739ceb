/*
 * Wraps the order's items into the items part of the order state without changing them.
 */
package com.redmadrobot.evnovel.checkout.payment

import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderItemsState

fun createItemsState(paymentData: PaymentData) = OrderItemsState(
    items = paymentData.order.orderItems
)
