/*
 * Sealed hierarchy of commands, so a when over Command can cover every case without an else
 * branch.
 */
package com.redmadrobot.evnovel.checkout.order

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrderItem

sealed class Command {
    /**
     * Only variant carrying data; the other five are stateless singletons.
     */
    data class ShowOrder(
        val orderItems: List<OrderItem>,
        val orderFullSum: Int,
        val currency: CurrencyInfo,
        val shouldShowSplitButton: Boolean
    ) : Command()

    object Idle : Command()
    object Loading : Command()
    object Empty : Command()
    object Refresh : Command()
    object Close : Command()
}
