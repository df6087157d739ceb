/*
 * Turns payment data into the PaymentState shown at checkout: a completion flag plus a control
 * (card, Google Pay, cash, add-card or not-supported) with its label. getPaymentState picks the
 * control from the data alone. getPaymentStateForMethod lets a chosen method override it and falls
 * back to the data-driven control when the method yields none. Both paths split regular orders
 * from preorder, vitrina and abonement, and both compute the completion flag the same way.
 */
package com.redmadrobot.evnovel.checkout.payment

import com.redmadrobot.evnovel.ids.R
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.hasAvailableCashPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasCardPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasGPayPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasMobilePayment
import com.redmadrobot.evnovel.model.app_logic.order.hasMoneyPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasTips
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PaymentState
import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlState
import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlType
import com.redmadrobot.plazius.push.ResourceProvider

/**
 * Each label helper resolves one fixed string resource through the given provider and is shared by
 * every branch below.
 */
fun getCashButtonText(resourceManager: ResourceProvider): String = resourceManager.getString(R.string.cheque_payment_button_cash)

fun getGooglePayButtonText(resourceManager: ResourceProvider): String = resourceManager.getString(R.string.cheque_payment_button_gpay)

fun getCardNotSupportedText(resourceManager: ResourceProvider): String = resourceManager.getString(R.string.cheque_payment_button_card_not_supported)

fun getAddCardToPayText(resourceManager: ResourceProvider): String = resourceManager.getString(R.string.cheque_payment_button_add_card_to_pay)

fun getPaymentState(paymentData: PaymentData, isGooglePayAvailable: Boolean, resourceManager: ResourceProvider): PaymentState {
    return PaymentState(isPaymentCompleted(paymentData, isGooglePayAvailable), getPaymentControlState(paymentData, isGooglePayAvailable, resourceManager))
}

fun getPaymentStateForMethod(paymentMethod: PaymentMethod, paymentData: PaymentData, isGooglePayAvailable: Boolean, resourceManager: ResourceProvider): PaymentState {
    // The when has no else, so a new order type needs a branch here and in getPaymentControlState.
    return when (paymentData.orderType) {
        OrderType.REGULAR -> {
            getRegularStateForMethod(paymentMethod, paymentData, isGooglePayAvailable, resourceManager)
        }

        OrderType.PREORDER, OrderType.VITRINA, OrderType.ABONEMENT -> {
            getPreorderStateForMethod(paymentMethod, paymentData, isGooglePayAvailable, resourceManager)
        }
    }
}

/**
 * A zero sum to pay always yields false. Otherwise a nonzero-sum order with a money payment that
 * is not completed gives true. Once completed, it gives false without tips and true only with both
 * tips and a mobile payment.
 */
private fun isPaymentCompleted(paymentData: PaymentData, isGooglePayAvailable: Boolean): Boolean {
    fun isCompletedPayment() = when {
        !paymentData.hasMoneyPayment() -> false
        else -> {
            val isOrderCompleted = paymentData.order.isCompleted()
            !(isOrderCompleted && (!paymentData.hasTips() || !paymentData.hasMobilePayment(isGooglePayAvailable)))
        }
    }
    val orderSumToPay = paymentData.order.orderSumToPay
    return (orderSumToPay != 0) && isCompletedPayment()
}

private fun getPaymentControlState(paymentData: PaymentData, isGooglePayAvailable: Boolean, resourceManager: ResourceProvider): PaymentControlState {
    return when (paymentData.orderType) {
        OrderType.REGULAR -> {
            getRegularControlState(paymentData, isGooglePayAvailable, resourceManager)
        }

        OrderType.PREORDER, OrderType.VITRINA, OrderType.ABONEMENT -> {
            getPreorderControlState(paymentData, isGooglePayAvailable, resourceManager)
        }
    }
}

private fun getRegularControlState(paymentData: PaymentData, isGooglePayAvailable: Boolean, resourceManager: ResourceProvider): PaymentControlState {
    val isCardAvailable = paymentData.hasCardPayment()
    // This local shadows the parameter with the result of hasGPayPayment, so the checks below use
    // that result rather than the raw flag.
    val isGooglePayAvailable = paymentData.hasGPayPayment(isGooglePayAvailable)
    val isCashAvailable = paymentData.hasAvailableCashPayment()
    val card = paymentData.paymentCard

    return when {
        isCardAvailable && card != null -> PaymentControlState(PaymentControlType.CARD, card.description, card.cardType)
        // Same priority as getPaymentMethod: saved card, then Google Pay, then cash, and a
        // not-supported state when none apply.
        isGooglePayAvailable -> PaymentControlState(PaymentControlType.GOOGLE_PAY, getGooglePayButtonText(resourceManager))
        isCashAvailable -> PaymentControlState(PaymentControlType.CASH, getCashButtonText(resourceManager))
        else -> PaymentControlState(PaymentControlType.CARD_NOT_SUPPORTED, getCardNotSupportedText(resourceManager))
    }
}

private fun getPreorderControlState(paymentData: PaymentData, isGooglePayAvailable: Boolean, resourceManager: ResourceProvider): PaymentControlState {
    val isCardAvailable = paymentData.hasCardPayment()
    val isGooglePayAvailable = paymentData.hasGPayPayment(isGooglePayAvailable)
    val isCashAvailable = paymentData.hasAvailableCashPayment()
    val card = paymentData.paymentCard

    return when {
        isCardAvailable && card != null -> PaymentControlState(PaymentControlType.CARD, card.description, card.cardType)
        isGooglePayAvailable -> PaymentControlState(PaymentControlType.GOOGLE_PAY, getGooglePayButtonText(resourceManager))
        // After card and Google Pay, a missing cash payment offers adding a card rather than the
        // not-supported state used for regular orders.
        !isCashAvailable -> PaymentControlState(PaymentControlType.ADD_NEW_CARD, getAddCardToPayText(resourceManager))
        isCashAvailable -> PaymentControlState(PaymentControlType.CASH, getCashButtonText(resourceManager))
        else -> PaymentControlState(PaymentControlType.CARD_NOT_SUPPORTED, getCardNotSupportedText(resourceManager))
    }
}

private fun getRegularStateForMethod(method: PaymentMethod, paymentData: PaymentData, isGooglePayAvailable: Boolean, resourceManager: ResourceProvider): PaymentState {
    // The default is computed up front and used when the method yields no control: NOTHING,
    // NEW_BANK_CARD, or BANK_CARD with no saved card.
    val defaultControlState = getPaymentControlState(paymentData, isGooglePayAvailable, resourceManager)
    val paymentViewModel = when (method) {
        PaymentMethod.BANK_CARD -> paymentData.paymentCard?.let {
            PaymentControlState(PaymentControlType.CARD, it.description, it.cardType)
        }

        PaymentMethod.CASH -> PaymentControlState(PaymentControlType.CASH, getCashButtonText(resourceManager))
        PaymentMethod.GOOGLE_PAY -> PaymentControlState(PaymentControlType.GOOGLE_PAY, getGooglePayButtonText(resourceManager))
        else -> null
    }
    return PaymentState(isPaymentCompleted(paymentData, isGooglePayAvailable), paymentViewModel ?: defaultControlState)
}

private fun getPreorderStateForMethod(method: PaymentMethod, paymentData: PaymentData, isGooglePayAvailable: Boolean, resourceManager: ResourceProvider): PaymentState {
    val defaultControlState = getPaymentControlState(paymentData, isGooglePayAvailable, resourceManager)
    val paymentViewModel = when (method) {
        // Unlike regular orders, a BANK_CARD pick with no saved card shows the add-card control
        // instead of the default.
        PaymentMethod.BANK_CARD -> paymentData.paymentCard?.let {
            PaymentControlState(PaymentControlType.CARD, it.description, it.cardType)
        } ?: PaymentControlState(PaymentControlType.ADD_NEW_CARD, getAddCardToPayText(resourceManager))

        // Card-only orders never show cash here; a cash pick becomes the add-card control.
        PaymentMethod.CASH -> if (paymentData.isPayWithOnlyCard) {
            PaymentControlState(PaymentControlType.ADD_NEW_CARD, getAddCardToPayText(resourceManager))
        } else {
            PaymentControlState(PaymentControlType.CASH, getCashButtonText(resourceManager))
        }

        PaymentMethod.GOOGLE_PAY -> PaymentControlState(PaymentControlType.GOOGLE_PAY, getGooglePayButtonText(resourceManager))
        else -> null
    }
    return PaymentState(isPaymentCompleted(paymentData, isGooglePayAvailable), paymentViewModel ?: defaultControlState)
}
