/*
 * LoadingView contract for the split-order flow, covering closing, error dialogs and plain errors,
 * and moving on either to another split-order screen or to the check screen.
 */
package com.redmadrobot.evnovel.o.b.splitorder

import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.plazius.presentation.views.LoadingView

interface SplitOrderView : LoadingView {

    fun close()

    fun showErrorDialog(message: String)

    fun switchToSplitOrderScreen(params: SplitOrderParams)

    fun switchToCheckScreen(params: CheckParams)

    /**
     * This is the only error call that carries ChequeCodeErrorRetryParams.
     */
    fun showErrorWithRetry(message: String, params: ChequeCodeErrorRetryParams)

    fun showError(message: String)
}
