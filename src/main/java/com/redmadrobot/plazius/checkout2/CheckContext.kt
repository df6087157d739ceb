/*
 * Bundles everything known about one order at checkout into a single value: order state, payment
 * data, earnable bonuses, chosen payment method, Google Pay availability and the loyalty
 * calculation, plus a payment outcome that stays null until one is set.
 */
package com.redmadrobot.plazius.checkout2

import com.redmadrobot.evnovel.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import java.io.Serializable

/**
 * Java serialization of this object succeeds only if every non-transient field value is itself
 * serializable.
 */
data class CheckContext(
    val orderState: OrderState, // состояние заказа
    val paymentData: PaymentData, // данные оплаты
    val earnableBonuses: List<EarnableBonusesCase>?, // начисляемые бонусы
    val paymentMethod: PaymentMethod, // способ оплаты
    val isGooglePayAvailable: Boolean, // доступность GooglePay
    val loyaltyResult: LoyaltyResult, // расчёт программы лояльности

    val paymentResult: OrderPaymentResult? = null // статус оплаты
) : Serializable
