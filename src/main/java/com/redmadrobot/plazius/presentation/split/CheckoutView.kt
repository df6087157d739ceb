/*
 * Checkout contract that routes to the split, order or check screen, or shows a dialog.
 */
package com.redmadrobot.plazius.presentation.split

import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.plazius.presentation.views.RootView

interface CheckoutView : RootView {

    fun openSplitScreen(params: SplitOrderParams)

    fun openOrderScreen(params: OrderUpdatingParams)

    fun openCheckScreen(params: CheckParams)

    /**
     * Both arguments are nullable, so the dialog must cope with a missing error text or order
     * uuid.
     */
    fun showDialog(error: String?, customerOrderUuid: String?)
}
