/*
 * Shows a card-binding web page in a WebView and passes its outcome to BindCardPresenter. The
 * presenter drives the screen by calling loadUrl and the show* methods. BindCardWebViewClient
 * watches navigation and reports back through lambdas bound to the presenter: a page start shows
 * the loader, a page finish hides it, and a main-frame error reports an error. When a page reached
 * through the result URL finishes, the client calls checkBinding. bindCardPresenter must hold a
 * presenter before the click listeners or any WebView callback fire. On success the activity
 * finishes with RESULT_OK.
 */
package com.redmadrobot.evnovel.ui.activity.payment_method

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.presenter.bindcard.BindCardPresenter
import com.redmadrobot.plazius.ui.page.WebContentView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R

class BindCardActivity : BaseActivity(), WebContentView {

    companion object {

        /**
         * The extras are keyed by string literals that createPresenter reads back. A null
         * organizationId comes back as null from getStringExtra.
         */
        fun createIntent(context: Context, screenSource: String, organizationId: String? = null): Intent {
            return Intent(context, BindCardActivity::class.java).apply {
                putExtra("BindCardActivity.organization_id", organizationId)
                putExtra("BindCardActivity.SCREEN_SOURCE", screenSource)
            }
        }

    }

    lateinit var bindCardPresenter: BindCardPresenter

    /**
     * Builds a presenter from the launch intent's extras and returns it without storing it in
     * bindCardPresenter.
     */
    fun createPresenter(): BindCardPresenter {
        val screenSource = intent.getStringExtra("BindCardActivity.SCREEN_SOURCE")
        val organizationId = intent.getStringExtra("BindCardActivity.organization_id")
        return BindCardPresenter(screenSource, organizationId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_card)

        setupToolbar()
        // The zero-state action button restarts binding from the beginning through retryBinding.
        findViewById<Button>(ViewIds.view_zero_text_view_action).setOnClickListener { bindCardPresenter.retryBinding() }
    }

    /**
     * Each call installs a new client, so redirectReached starts false for every load. With
     * non-null postData the start URL is requested by POST with that body; otherwise it is a plain
     * GET.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun loadUrl(startUrl: String, resultUrl: String, postData: ByteArray?) {
        val webViewClient = BindCardWebViewClient(
                redirectUrl = resultUrl,
                onWebViewBindCardSuccess = { bindCardPresenter.checkBinding(resultUrl) },
                showLoading = bindCardPresenter::onBindingAttempt,
                hideLoading = bindCardPresenter::hideLoader,
                onError = bindCardPresenter::showError)
        findViewById<WebView>(ViewIds.web_view).apply {
            this.webViewClient = webViewClient
        }.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            // Mixed content is always allowed only when BuildConfig.PRODUCTION_URL is false;
            // otherwise the WebView default stays in place.
            if (!BuildConfig.PRODUCTION_URL) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }
        // The content state is shown first so the WebView is visible, and the client's page
        // callbacks then toggle the loader.
        findViewById<StateViewGroup>(ViewIds.loading_view_group).showContent()
        postData?.let {
            findViewById<WebView>(ViewIds.web_view).postUrl(startUrl, it)
        } ?: findViewById<WebView>(ViewIds.web_view).loadUrl(startUrl)
    }

    override fun showContent() {
        findViewById<StateViewGroup>(ViewIds.loading_view_group).showContent()
    }

    override fun showStub() {
        findViewById<StateViewGroup>(ViewIds.loading_view_group).showStub()
    }

    override fun showError(message: String) {
        // When X_BUILD is set, the message also becomes the zero-state title; otherwise only a
        // snackbar attached to c_root appears.
        if (BuildConfig.X_BUILD) {
            showErrorSnack(this, message)
            findViewById<TextView>(ViewIds.zero_title).text = message
        } else {
            showErrorSnackbar(message, R.id.c_root)
        }
    }

    /**
     * The retry action restarts the whole binding flow, unlike showErrorWithCheckRetry, which only
     * repeats the result check.
     */
    override fun showErrorWithBindRetry() {
        if (BuildConfig.X_BUILD) {
            showErrorSnack(this, getString(R.string.payment_bind_card_error_web_card_link_message), 0L) {
                bindCardPresenter.retryBinding()
            }
        } else {
            showErrorSnackbarWithAction(getString(R.string.payment_bind_card_error_web_card_link_message),
                    duration = -2, // indefinite
                    actionText = R.string.error_action_retry,
                    actionCallback = { bindCardPresenter.retryBinding() })
        }
    }

    /**
     * Retry passes the same resultUrl back to onBindingResult, so a failed check can be repeated
     * without reloading the card page.
     */
    override fun showErrorWithCheckRetry(resultUrl: String) {
        if (BuildConfig.X_BUILD) {
            showErrorSnack(this, getString(R.string.payment_bind_card_error_web_card_link_message), 0L) {
                bindCardPresenter.onBindingResult(resultUrl)
            }
        } else {
            showErrorSnackbarWithAction(getString(R.string.payment_bind_card_error_web_card_link_message),
                    duration = -2, // indefinite
                    actionText = R.string.error_action_retry,
                    actionCallback = { bindCardPresenter.onBindingResult(resultUrl) })
        }
    }

    override fun showLoading() {
        findViewById<StateViewGroup>(ViewIds.loading_view_group).showLoading()
    }

    override fun onBackPressed() {
        // The presenter learns of the cancellation before super finishes the activity. The toolbar
        // back icon also goes through this path.
        bindCardPresenter.cancelBinding()
        super.onBackPressed()
    }

    override fun showSuccessMessageAndClose() {
        Toast.makeText(this, getString(R.string.profile_message_card_bound_success), Toast.LENGTH_SHORT).show()
        // setResult comes before finish so that the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setupToolbar() {
        findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).setVisible()
        findViewById<RippleImageView>(ViewIds.view_toolbar_left_icon).setOnClickListener { onBackPressed() }
        findViewById<TextView>(ViewIds.view_toolbar_text_view_title).text = getText(R.string.payment_bind_card_title)
    }

    /**
     * Turns WebView navigation events into presenter callbacks. Success is detected in two steps:
     * first the redirect URL is seen, then its page finishes.
     */
    private class BindCardWebViewClient(
            private val redirectUrl: String,
            private val onWebViewBindCardSuccess: () -> Unit,
            private val showLoading: () -> Unit,
            private val hideLoading: () -> Unit,
            private val onError: () -> Unit) : WebViewClient() {

        // Set once the redirect URL is hit; success is reported when that page finishes
        private var redirectReached: Boolean = false

        /**
         * The match is a case-insensitive substring test, so a redirectUrl of "/bind/result" also
         * matches ".../BIND/RESULT?status=1". Returning false lets the WebView load the redirect
         * page itself, so onPageFinished runs for it. Any other URL gets the default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
                if (url?.contains(redirectUrl, true) == true) {
                    redirectReached = true
                    false // Not override request
                } else super.shouldOverrideUrlLoading(view, url)

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            timber.log.Timber.tag("BindCardActivity").d(url)
            showLoading()
        }

        /**
         * The flag is cleared after every finish, so success fires once per redirect and a later
         * unrelated page does not trigger it again.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideLoading()
            if (redirectReached) {
                onWebViewBindCardSuccess()
            }
            redirectReached = false
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Only main-frame failures are reported. Failing subresources such as images or
            // scripts are ignored.
            if (request?.isForMainFrame == true) {
                onError()
            }
            super.onReceivedError(view, request, error)
        }

        /**
         * Uses the default WebViewClient handling, which cancels the load. No presenter callback
         * runs here.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }
    }

}
