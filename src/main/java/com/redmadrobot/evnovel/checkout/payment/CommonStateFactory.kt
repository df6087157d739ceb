/*
 * Builds the shared top part of the order state from whether the order is completed, passing the
 * given payment state through unchanged.
 */
package com.redmadrobot.evnovel.checkout.payment

import com.redmadrobot.evnovel.model.app.OrderPaymentState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.CommonState

fun createCommonState(
    paymentData: PaymentData,
    orderPaymentState: OrderPaymentState
) = CommonState(
    isOrderCompleted = paymentData.order.isCompleted(),
    orderPaymentState = orderPaymentState
)
