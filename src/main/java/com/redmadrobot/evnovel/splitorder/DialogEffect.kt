/*
 * Sealed set of dialog requests, so a `when` over it can cover every case without an else branch.
 */
package com.redmadrobot.evnovel.splitorder

import com.redmadrobot.evnovel.model.app.split_order.SplitOrderProcessDialogType

sealed class DialogEffect {
    data class ShowErrorDialog(val message: String): DialogEffect()
    /**
     * Same payload as ShowErrorDialog; only the subtype tells the two apart.
     */
    data class ShowErrorDialogAndExit(val message: String): DialogEffect()
    data class ShowProcessDialog(val dialogType: SplitOrderProcessDialogType): DialogEffect()
}
