/*
 * Extension helpers that build PaymentData from a server response and decide which payment methods
 * its limits offer. Most checks scan the limits list for payment type codes. The has… variants
 * differ in whether they also require PaymentLimitState.AVAILABLE, a device mobile-pay flag or
 * organization support. The limit lookups pair a limit's maxLimit with the organization's currency
 * rather than the limit's own. JvmName fixes the class name that Java callers see.
 */
@file:JvmName("PaymentDataKt")

package com.redmadrobot.evnovel.model.app_logic.order

import com.redmadrobot.evnovel.model.app.CardLimit
import com.redmadrobot.evnovel.model.app.Order
import com.redmadrobot.evnovel.model.app.OrderExtraInfo
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentDataResponse
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode

import ru.evnovel.guestapp.model.payment.PaymentLimitState

/**
 * Only PAYMENT and ORDERING count as in progress, so every other status returns true.
 */
fun Order.isCompleted(): Boolean {
    return when (status) {
        OrderStatus.PAYMENT, OrderStatus.ORDERING -> false
        else -> true
    }
}

fun PaymentDataResponse.toPaymentData(
    data: CheckInData,
    extraInfo: OrderExtraInfo,
    organizationInfo: OrganizationInfo,
): PaymentData {
    // Arguments are positional and must follow the constructor's order. The limits feed both the
    // bonus variants, calculated against orderSumToPay, and the stored limits list.
    return PaymentData(
        organizationInfo,
        this.order,
        data,
        this.limits.calculateBonuses(this.order.orderSumToPay),
        this.getPaymentCard(),
        this.limits,
        this.tipsInfo,
        this.isCashPaymentVerification,
        this.orderType,
        extraInfo
    )
}

/**
 * The first EVNOVEL_CARD limit wins and its state is ignored. Currency comes from the
 * organization, not the limit. Null when no such limit exists.
 */
fun PaymentData.getCardPayLimitWithCurrency(): CardLimit? {
    return this.limits.find { it.paymentTypeCode == PaymentTypeCode.EVNOVEL_CARD }
        ?.let { CardLimit(it.maxLimit, organization.currency) }
}

/**
 * This is the same lookup as the card version but for EVNOVEL_GPAY, and the limit's state is
 * likewise ignored.
 */
fun PaymentData.getGPayLimitWithCurrency(): CardLimit? {
    return this.limits.find { it.paymentTypeCode == PaymentTypeCode.EVNOVEL_GPAY }
        ?.let { CardLimit(it.maxLimit, organization.currency) }
}

fun PaymentData.hasCard() = this.paymentCard != null

fun PaymentData.hasTips() = this.tipsInfo != null

/**
 * True when any card, cash or GPay limit exists, whatever its state; hasAvailableMoneyPayment adds
 * the AVAILABLE requirement.
 */
fun PaymentData.hasMoneyPayment() = this.limits.any {
    listOf(PaymentTypeCode.EVNOVEL_CARD,
        PaymentTypeCode.CASH,
        PaymentTypeCode.EVNOVEL_GPAY).contains(it.paymentTypeCode)
}

fun PaymentData.hasAvailableMoneyPayment() = this.limits.any {
    listOf(PaymentTypeCode.EVNOVEL_CARD,
        PaymentTypeCode.CASH,
        PaymentTypeCode.EVNOVEL_GPAY).contains(it.paymentTypeCode) && it.state == PaymentLimitState.AVAILABLE
}

fun PaymentData.hasMobilePayment(supportsMobilePay: Boolean) = this.limits.any {
    it.paymentTypeCode == PaymentTypeCode.EVNOVEL_CARD ||
            it.paymentTypeCode == PaymentTypeCode.EVNOVEL_GPAY && supportsMobilePay && it.state == PaymentLimitState.AVAILABLE
}

fun PaymentData.hasCashPayment() = this.limits.any { it.paymentTypeCode == PaymentTypeCode.CASH }

fun PaymentData.hasAvailableCashPayment() = this.limits.any {
    it.paymentTypeCode == PaymentTypeCode.CASH && it.state == PaymentLimitState.AVAILABLE
}

/**
 * All three conditions must hold. The device flag and the organization check short-circuit before
 * limits are scanned, so with supportsMobilePay false this returns false even when an AVAILABLE
 * GPay limit exists.
 */
fun PaymentData.hasGPayPayment(supportsMobilePay: Boolean) = supportsMobilePay && organization.supportsMobilePaymentGPay()
        && this.limits.any {
    it.paymentTypeCode == PaymentTypeCode.EVNOVEL_GPAY && it.state == PaymentLimitState.AVAILABLE
}

/**
 * Unlike getCardPayLimitWithCurrency, this requires the EVNOVEL_CARD limit to be AVAILABLE.
 */
fun PaymentData.hasCardPayment() = this.limits.any {
    it.paymentTypeCode == PaymentTypeCode.EVNOVEL_CARD && it.state == PaymentLimitState.AVAILABLE
}
