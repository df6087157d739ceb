/*
 * RootView contract for the payment result screen, covering loading and error states, rendering
 * TYPageData, prompts for notifications, store rating and feedback, and exits to history, referrer
 * or dialer screens.
 */
package com.redmadrobot.evnovel.o.b.cardlinking

import android.content.Intent
import com.redmadrobot.evnovel.model.ui_data.notifications.EnableNotificationsParams
import com.redmadrobot.evnovel.model2.TYPageData
import com.redmadrobot.evnovel.params.referrer.ReferrerParams
import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.dto.HistoryDetailParams

interface PaymentResultView : RootView {

    fun showLoading()
    fun hideLoading()
    fun showError(message: String)

    fun showPaymentResult(data: TYPageData)
    fun showEnableNotificationsAlert(params: EnableNotificationsParams)

    fun switchToHistoryScreen(params: HistoryDetailParams)

    fun closeAndShowReferrerScreen(params: ReferrerParams)

    fun showPlayStoreRateDialog()
    fun showFeedbackSentToast()
    fun close(sharedTypeStub: Boolean)
    /**
     * Receives a ready Intent rather than a phone number, so building the Intent is left to the
     * caller.
     */
    fun openDialerScreen(intent: Intent)
}
