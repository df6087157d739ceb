/*
 * A view command carrying the SplitOrderParams for the split-order screen.
 */
package com.redmadrobot.evnovel.activevisit

import com.redmadrobot.evnovel.i.split.SplitOrderParams

data class SwitchToSplitOrderScreen(val params: SplitOrderParams) : ViewCommand()
