/*
 * Main split-order screen contract: it shows a default state, process and split dialogs, warnings
 * and messages, and renders SplitOrderData2. It controls the button, progress, selection and
 * title, routes to the check or order screen, opens sharing, or closes.
 */
package com.redmadrobot.plazius.presentation.split

import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.split.SubOrderParams
import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderProcessDialogType
import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.splitorder.state.SplitOrderData2

interface MainView2 : RootView {

    fun showDefaultState()

    fun showProcessDialog(type: SplitOrderProcessDialogType)

    fun showCheckScreen(params: CheckParams)

    fun showOrderScreen(params: OrderUpdatingParams)

    fun showSplitDialog(params: SubOrderParams)

    fun showSettingsItem(data: SplitOrderData2)

    fun showMessage(messageId: String)

    /**
     * Takes the title, the message and the button label as ready-made strings.
     */
    fun showDialog(title: String, message: String, buttonText: String)

    fun setButtonEnabled(enabled: Boolean)

    fun hideProgress()

    fun showWarning(warningText: String)

    fun clearSelection()

    fun showTitle(title: String)

    fun close()

    /**
     * Hands over a ShareLink for the screen to share, and CampaignView declares the same method.
     */
    fun navigateToSharing(shareLink: ShareLink)
}
