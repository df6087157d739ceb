/*
 * Sealed set of navigation requests toward the ordering or payment screen, plus a data-free Idle
 * case.
 */
package com.redmadrobot.evnovel.splitorder

import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams

sealed class RouterEffect {
    /**
     * A singleton object, so it carries no data and every reference is the same instance.
     */
    object Idle: RouterEffect()
    data class SwitchToOrderingScreen(val params: OrderUpdatingParams): RouterEffect()
    data class SwitchToPaymentScreen(val params: CheckParams): RouterEffect()
}
