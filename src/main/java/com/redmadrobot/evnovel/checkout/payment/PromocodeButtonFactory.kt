/*
 * Shows the promo-code button only while the order is not completed and promo codes are allowed;
 * the result carries nothing but that flag.
 */
package com.redmadrobot.evnovel.checkout.payment

import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState

fun getPromocodeButtonState(orderElements: OrderElements, isPromocodeAllowed: Boolean): PromocodeButtonState {
    val isVisible = !orderElements.paymentData.order.isCompleted() && isPromocodeAllowed
    return PromocodeButtonState(isVisible)
}
