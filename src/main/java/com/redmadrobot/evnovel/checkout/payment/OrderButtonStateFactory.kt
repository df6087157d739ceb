/*
 * Chooses the main checkout button and the sum it charges. Card linking is checked first. Then a
 * completed order gets a tips button, cash gets a plain pay button, and any other order gets a
 * mobile payment button that depends on its payment kind. Sums are the caller's totals plus tips,
 * and currency comes from the lookup with the organization's currency as fallback.
 */
package com.redmadrobot.evnovel.checkout.payment

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.hasCard
import com.redmadrobot.evnovel.model.app_logic.order.hasCardPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasMoneyPayment
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PaymentState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isCashChosen
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isGPayChosen

fun createButtonState(
    paymentData: PaymentData,
    tipsState: TipsState,
    paymentState: PaymentState,
    sumWithBonuses: Int,
    sumFull: Int,
    getCurrencyByName: (name: String?, default: CurrencyInfo) -> CurrencyInfo
): OrderButtonState {
    // A completed order with no card is offered card linking for tips, but only if the
    // organization takes mobile card and card-tip payments and Google Pay is not chosen.
    val isLinkCard =
        (paymentData.order.isCompleted() && !paymentData.hasCard())
                && paymentData.organization.supportsMobilePaymentCard()
                && paymentData.organization.supportsPaymentCardTips()
                && !paymentState.isGPayChosen()
    // An unpaid order that needs money, may be paid only by card, has no card and does not use
    // Google Pay must link a card before paying.
    val isAddCardForPayment = (!paymentData.order.isCompleted() && paymentData.hasMoneyPayment())
            && !paymentData.hasCard()
            && paymentData.organization.supportsMobilePaymentCard()
            && paymentData.isPayWithOnlyCard
            && !paymentState.isGPayChosen()

    // Branch order matters: card linking wins over everything, so a completed order reaches the
    // tips buttons only when no card needs linking.
    return when {
        isLinkCard || isAddCardForPayment -> OrderButtonState.LinkCard
        paymentData.order.isCompleted() -> when {
            tipsState.zeroTipsSelected() -> OrderButtonState.Tips.DontPayTips
            paymentState.isGPayChosen() -> OrderButtonState.Tips.PayTipsGPay
            else -> OrderButtonState.Tips.PayTipsCard
        }
        paymentState.isCashChosen() -> OrderButtonState.PayCash
        else -> {
            // Cash was caught above, so tips are always added here; for example sumWithBonuses 400
            // and tipsSum 50 give 450.
            val sumWithBonusesAndTips = addTipsUnlessCash(tipsState, paymentState, sumWithBonuses)
            when {

                // Without money payment the full sum plus tips is shown as a bonus payment, and it
                // needs confirmation only when that sum is not zero.
                !paymentData.hasMoneyPayment() -> {
                    val sumFullAndTips = addTipsUnlessCash(tipsState, paymentState, sumFull)
                    OrderButtonState.MobilePayment.PayBonuses(
                        sum = sumFullAndTips,
                        currency = paymentData.order.getCurrency { name ->
                            getCurrencyByName(name, paymentData.organization.currency)
                        },
                        needConfirmation = sumFullAndTips != 0
                    )
                }
                paymentData.hasCardPayment() -> {
                    OrderButtonState.MobilePayment.PayCard(
                        sum = sumWithBonusesAndTips,
                        currency = paymentData.order.getCurrency { name ->
                            getCurrencyByName(name, paymentData.organization.currency)
                        },
                        needConfirmation = sumWithBonusesAndTips != 0
                    )
                }
                paymentState.isGPayChosen() -> {
                    OrderButtonState.MobilePayment.PayGPay(
                        sum = sumWithBonusesAndTips,
                        currency = paymentData.order.getCurrency { name ->
                            getCurrencyByName(name, paymentData.organization.currency)
                        },
                        needConfirmation = sumWithBonusesAndTips != 0
                    )
                }
                else -> OrderButtonState.Continue
            }
        }
    }
}

/**
 * Adds the tip amount to sum unless cash is chosen, in which case sum is returned as given.
 */
private fun addTipsUnlessCash(tipsState: TipsState, paymentState: PaymentState, sum: Int) =
    sum + if (paymentState.isCashChosen()) 0 else tipsState.tipsSum
