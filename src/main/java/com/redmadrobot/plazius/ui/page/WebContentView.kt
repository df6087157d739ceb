package com.redmadrobot.plazius.ui.page

import com.redmadrobot.plazius.presentation.views.RootView

/**
 * View of the card-binding screen that shows the bank's page in a web view; all calls come from
 * its presenter (BindCardPresenter), under the names the presenter and the screen use.
 */
interface WebContentView : RootView {
    /**
     * postData, when not null, is sent as the body of the request; null loads the page without a
     * body. resultUrl is the address whose load means the bank has finished.
     */
    fun loadUrl(startUrl: String, resultUrl: String, postData: ByteArray? = null)
    /** Shows the page (the content state). */
    fun navigateBack()
    /** Shows the stub, the error state with a retry button. */
    fun reload()
    /** Shows an error message. */
    fun openUrl(message: String)
    /** Shows the binding error with a retry that starts binding again. */
    fun hideError()
    /** Shows the binding error with a retry that checks resultUrl again. */
    fun applyTitle(resultUrl: String)
    /** Shows the progress. */
    fun clearCache()
    /** Reports the card as bound and closes the screen. */
    fun stopLoading()
}
