/*
 * Lists the one-off effects the split order screen reacts to: hide, go to sub-order waiting, show
 * order data, an error dialog or a process dialog of a given type.
 */
package com.redmadrobot.plazius.splitorder

import com.redmadrobot.evnovel.i.split.SubOrderParams
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderData
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderProcessDialogType

sealed class SplitOrderEffect {
    object Hide: SplitOrderEffect()
    data class SwitchToSubOrderWaitingScreen(val params: SubOrderParams): SplitOrderEffect()
    data class ShowData(val splitOrderData: SplitOrderData): SplitOrderEffect()
    data class ShowErrorDialog(val message: String) : SplitOrderEffect()
    data class ShowProcessDialog(val dialogType: SplitOrderProcessDialogType) : SplitOrderEffect()
}
