package com.redmadrobot.plazius.ui.page

import com.redmadrobot.plazius.presentation.views.RootView

/**
 * View of a screen that shows web content in a web view; all calls come from its presenter.
 */
interface WebContentView : RootView {
    fun initWebView(id: String)
    /**
     * postData, when not null, is sent as the body of the request; null loads the page without a
     * body.
     */
    fun loadUrl(url: String, id: String, postData: ByteArray? = null)
    fun reloadWebView()
    fun navigateBack()
    fun applyToolbarTitle(title: String)
    fun showLoading()
    fun showStub()
    fun showRetryButton()
}
