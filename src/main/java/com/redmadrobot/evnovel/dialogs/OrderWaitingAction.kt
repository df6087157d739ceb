/*
 * Screen transitions that an order-waiting check-in can request; each one carries the parameters
 * its target screen needs.
 */
package com.redmadrobot.evnovel.dialogs

import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams

/**
 * Produced as the Right side of OrderWaitingUseCase results.
 */
sealed class OrderWaitingAction {
    data class SwitchToOrderUpdatingScreen(val params: OrderUpdatingParams) : OrderWaitingAction()
    data class SwitchToPaymentScreen(val params: CheckParams) : OrderWaitingAction()
    data class SwitchToSplitScreen(val params: SplitOrderParams) : OrderWaitingAction()
}
