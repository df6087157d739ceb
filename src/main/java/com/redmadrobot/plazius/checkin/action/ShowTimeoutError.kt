/*
 * ActivateChequeCodeAction variant carrying a timeout message together with its
 * ChequeCodeErrorRetryParams.
 */
package com.redmadrobot.plazius.checkin.action

import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams

data class ShowTimeoutError(val message: String, val params: ChequeCodeErrorRetryParams) :
        ActivateChequeCodeAction()
