/*
 * Lists the split order screen states: dismiss, cancel, updated order and user data, or a blocking
 * process dialog.
 */
package com.redmadrobot.plazius.splitorder

import com.redmadrobot.evnovel.i.split.OrderAndUsersData

sealed class SplitOrderState {
    object Dismiss: SplitOrderState()
    object Cancel: SplitOrderState()
    data class OrderDataUpdate(val orderAndUsersData: OrderAndUsersData): SplitOrderState()
    data class ShowBlockProcessDialog(val message: String) : SplitOrderState()
}
