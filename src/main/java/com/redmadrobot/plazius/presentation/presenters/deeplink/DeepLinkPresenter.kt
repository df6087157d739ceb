/*
 * Turns conversion data into a deep link for the view, built with the app scheme from resources,
 * and lets the view clear it again.
 */
package com.redmadrobot.plazius.presentation.presenters.deeplink

import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.converter.AppsFlyerConverter
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.presentation.views.deeplink.DeepLinkView
import ru.evnovel.meyramgroup.R

class DeepLinkPresenter : BasePresenter<DeepLinkView>() {

    companion object

    fun handleConversionData(conversionData: Map<String, Any>) {
        // Only a Boolean true matches; a missing key or a string value such as "true" shows
        // nothing.
        if (conversionData["is_first_launch"] == true) {
            showDeepLink(conversionData)
        }
    }

    fun handleStringConversionData(conversionData: Map<String, String>) {
        // Copies into a Map<String, Any> so the shared path can take it; unlike
        // handleConversionData, this path has no first-launch check.
        val safeDeprecationMap = mutableMapOf<String, Any>()
        safeDeprecationMap.putAll(conversionData)
        showDeepLink(safeDeprecationMap)
    }

    fun clearDeepLink() {
        viewState.handleDeepLink(null)
    }

    // Marks the process as normally started instead of relaunching the app
    override fun checkProcessRestored() {
        // Because super is not called, onProcessRestored never runs for this presenter, and
        // presenters created later see the flag cleared.
        restoredProcess = false
    }

    private fun showDeepLink(conversionData: Map<String, Any>) {
        viewState.handleDeepLink(AppsFlyerConverter.extractDeepLinkFromConversionData(App.context.getString(R.string.app_scheme), conversionData))
    }
}
