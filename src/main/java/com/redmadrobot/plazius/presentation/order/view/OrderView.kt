/*
 * Order screen contract: the screen is set up from CheckInChequeCodeData and has a
 * showLoading/hideLoading pair. Errors are reported inline, in a dialog, or as a timeout carrying
 * ChequeCodeErrorRetryParams, and the screen either closes or routes to the split or check screen.
 */
package com.redmadrobot.plazius.presentation.order.view

import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeData
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.plazius.presentation.views.RootView

interface OrderView : RootView {

    fun showLoading()

    fun hideLoading()

    fun showError(message: String)

    fun showErrorDialog(message: String)

    fun showTimeoutErrorWithRetry(message: String, params: ChequeCodeErrorRetryParams)

    fun initViews(chequeCodeData: CheckInChequeCodeData)

    fun switchToSplitOrderScreen(params: SplitOrderParams)

    fun close()

    fun switchToCheckScreen(params: CheckParams)

}
