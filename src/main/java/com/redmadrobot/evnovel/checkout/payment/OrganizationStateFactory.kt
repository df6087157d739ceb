/*
 * Copies the organization's name, address and logo link into the order state; a missing logo gives
 * a null logoUrl.
 */
package com.redmadrobot.evnovel.checkout.payment

import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrganizationState

fun createOrganizationState(paymentData: PaymentData) = with(paymentData.organization) {
    OrganizationState(
        name = name,
        address = address,
        logoUrl = logoImageUrl?.value
    )
}
