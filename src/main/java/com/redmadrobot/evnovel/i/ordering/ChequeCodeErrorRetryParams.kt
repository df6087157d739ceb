/*
 * Wraps one ChequeCode; unlike the other params classes here, it is not Serializable.
 */
package com.redmadrobot.evnovel.i.ordering

import com.redmadrobot.evnovel.model.app_logic.order.ChequeCode

data class ChequeCodeErrorRetryParams(
    val chequeCode: ChequeCode
)
