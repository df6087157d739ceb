/*
 * Authorization screen contract: it covers country code selection, moving to SMS check, loading,
 * content and error states, and a rules picker with its information screens. It also controls the
 * warning and button state, opens a PDF or external uri, and clears an external action.
 */
package com.redmadrobot.plazius.view.auth

import android.net.Uri
import com.redmadrobot.evnovel.model.app.CountryCode
import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.plazius.bonuses2.InformationItem

interface AuthView : RootView {

    fun showSelectCountryCodeScreen()

    fun showCountryCode(country: CountryCode)

    fun showCheckSmsScreen()

    /**
     * requestCode follows the Android activity-result convention, so the caller can match the
     * result to this request.
     */
    fun openPdfUriViewActivity(uri: Uri, requestCode: Int)

    fun showLoading()

    fun showContent(success: Boolean)

    fun showError(message: String)

    fun showErrorDelayed(message: String)

    fun showRulesPicker(items: List<InformationItem>)

    /**
     * failedRuleDescription is nullable, so the implementation must handle a warning state that
     * has no description.
     */
    fun applyAuthWarningState(failedRuleDescription: String?)

    fun showRuleInformationScreen(ruleType: InformationItem.InformationType)

    fun applyAuthButtonState(enabled: Boolean)

    fun openSbol(uri: Uri)

    fun clearSberIdExternalAction()
}
