/*
 * Order check screen contract: it reports errors through a dialog, a snackbar or a table dialog,
 * toggles swipe refresh, and either closes or routes to the split, check or order screen.
 */
package com.redmadrobot.plazius.presentation.order.view

import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.plazius.presentation.views.RootView

interface CheckOrderView : RootView {

    fun showErrorDialog(message: String)

    fun showErrorSnack(message: String)

    fun showErrorTableDialog(message: String)

    fun switchToSplitOrderScreen(params: SplitOrderParams)

    fun toggleSwipeRefresh(enabled: Boolean)

    fun close()

    fun switchToCheckScreen(params: CheckParams)

    fun switchToOrderScreen(params: OrderUpdatingParams)
}
