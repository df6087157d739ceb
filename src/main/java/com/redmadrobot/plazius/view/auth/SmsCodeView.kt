/*
 * SMS code contract: it switches between content, loading and error states, counts down a resend
 * delay and reacts when it expires, and passes errors back to the auth activity.
 */
package com.redmadrobot.plazius.view.auth

import com.redmadrobot.plazius.presentation.views.RootView

interface SmsCodeView : RootView {

    fun showContent()

    fun showLoading()

    fun showError(message: String)

    fun showErrorSms(message: String)

    fun clearState()

    fun updateDelayTime(delayString: String)

    fun onDelayTimeExpired()

    /**
     * Takes an Int rather than text, unlike the String-based error methods.
     */
    fun showMessage(message: Int)

    fun returnErrorToAuthActivity(errorMessage: String)

    fun hideKeyboard()
}
