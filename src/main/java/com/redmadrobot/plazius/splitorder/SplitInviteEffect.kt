/*
 * Lists the outcomes of loading a split-order invite: open the split screen, show invite text with
 * an optional logo, show an error, or close.
 */
package com.redmadrobot.plazius.splitorder

import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.model.common.Url

sealed class SplitInviteEffect {
    data class SwitchToSplitScreen(val splitOrderParams: SplitOrderParams): SplitInviteEffect()
    data class ShowSplitInviteData(val message: String, val organizationImage: Url?): SplitInviteEffect()
    data class ShowError(val message: String) : SplitInviteEffect()
    object Close : SplitInviteEffect()
}
