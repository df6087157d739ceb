/*
 * ActivateChequeCodeAction variant that only wraps a SplitOrderParams value.
 */
package com.redmadrobot.plazius.checkin.action

import com.redmadrobot.evnovel.i.split.SplitOrderParams

data class SplitOrder(val splitOrderParams: SplitOrderParams) : ActivateChequeCodeAction()
