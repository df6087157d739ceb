package com.redmadrobot.plazius.ui.page

import com.redmadrobot.plazius.presentation.views.RootView

/**
 * View of a screen that shows web content in a web view; all calls come from its presenter.
 * The screen is the card binding (BindCardPresenter); the members are those its view state
 * PageViewState records.
 */
interface WebContentView : RootView {
    /**
     * postData, when not null, is sent as the body of the request; null loads the page without a
     * body.
     * id is the result address: its load means the bank has finished.
     */
    fun loadUrl(url: String, id: String, postData: ByteArray? = null)
    fun showLoading()
    fun showStub()
    fun showContent()
    /** Shows an error message. */
    fun showError(message: String)
    /** Shows the binding error with a retry that starts binding again. */
    fun showErrorWithBindRetry()
    /** Shows the binding error with a retry that checks the result address again. */
    fun showErrorWithCheckRetry(resultUrl: String)
    /** Reports the card as bound and closes the screen. */
    fun showSuccessMessageAndClose()
}
