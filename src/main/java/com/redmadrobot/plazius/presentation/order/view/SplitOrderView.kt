/*
 * Split-order screen contract: it switches between loading, content and order-items waiting states
 * and renders an OrderUpdatingState. Errors go to a snackbar or a dialog, or are shown on the way
 * out, and exit, email and payment confirmation each have their own dialog.
 */
package com.redmadrobot.plazius.presentation.order.view

import com.redmadrobot.plazius.checkin2.OrderUpdatingState
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.plazius.presentation.views.RootView

interface SplitOrderView : RootView {
    fun switchToSplitOrder(params: SplitOrderParams)

    fun showLoading()

    fun showContent()

    fun showOrderItemsWaitingState()

    fun showErrorSnack(errText: String)

    fun showErrorDialog(errText: String)

    fun showSplitHint()

    fun toggleSwipeRefresh(enabled: Boolean)

    fun close()

    fun showOrder(order: OrderUpdatingState)

    fun showExitDialog()

    fun showErrorAndExit(errText: String)

    /**
     * Receives the order guid, a default email and the organization name for the email dialog.
     */
    fun showEmailDialog(orderGuid: String, defaultEmail: String, organizationName: String)

    fun showConfirmPaymentDialog()

    fun showCheckScreen(params: CheckParams)
}
