/*
 * Bundles payment data with optional earnable bonuses, a loyalty result and a payment state. Only
 * paymentData is required: the defaults give no bonuses, LoyaltyResult.defaultObject and NOT_PAID.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData

import java.io.Serializable

data class OrderElements(
    val paymentData: PaymentData,
    val earnableBonuses: List<EarnableBonusesCase>? = null,
    val loyaltyResult: LoyaltyResult = LoyaltyResult.defaultObject,
    val orderPaymentState: OrderPaymentState = OrderPaymentState.NOT_PAID
) : Serializable
