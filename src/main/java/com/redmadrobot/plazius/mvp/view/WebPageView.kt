/*
 * Declares what a presenter can call on a web page screen: loading a URL, showing states and
 * navigating.
 */
package com.redmadrobot.plazius.mvp.view

import android.net.Uri
import com.redmadrobot.plazius.presentation.views.RootView

interface WebPageView : RootView {
    fun applyToolbarTitle(title: String)

    fun initWebView(url: String)

    fun close()

    fun showLoading()

    fun showStub()

    fun showError(message: Int)

    fun reloadWebView()

    fun navigateBack()

    fun openUriViewActivity(uri: Uri, requestCode: Int)

    /**
     * Every email field is a String, and the Int noEmailAppsError comes with them.
     */
    fun sendEmail(
        to: String,
        subject: String,
        body: String,
        cc: String,
        noEmailAppsError: Int
    )
}
