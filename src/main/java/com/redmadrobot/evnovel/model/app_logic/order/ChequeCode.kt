/*
 * Check-in data holding a cheque code and the analytics screen type recorded with it.
 */
package com.redmadrobot.evnovel.model.app_logic.order

import com.redmadrobot.evnovel.model.analytics.Events

data class ChequeCode(
    val chequeCode: String,
    val screen: Events.ChequeCodeScreenType
) : CheckInData()
