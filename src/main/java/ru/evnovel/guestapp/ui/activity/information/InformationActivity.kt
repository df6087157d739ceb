/*
 * Shows an information page in a WebView. The page type arrives through the launch Intent and is
 * used to build the presenter, which drives the screen through the WebPageView callbacks: loading
 * the URL, switching between loading, stub and content, and sending email, opening URIs, going
 * back or closing. InfoWebClient reports page events the other way. A main-frame failure shows the
 * stub, a finished load shows content, and pdf, docx and mailto links go to the presenter instead
 * of loading. The isLoading flag, set by the state methods, decides whether a finished page
 * replaces the current state.
 */
package ru.evnovel.guestapp.ui.activity.information

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.plazius.BuildConfig
import com.redmadrobot.plazius.extensions.openUri
import com.redmadrobot.plazius.extensions.sendEmail
import com.redmadrobot.plazius.extensions.visible
import com.redmadrobot.plazius.mvp.view.WebPageView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui_data.InformationUrlType
import com.redmadrobot.plazius.bonuses2.InformationItem
import kotlinx.android.synthetic.main.activity_information.*
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter
import ru.evnovel.meyramgroup.R

class InformationActivity : BaseActivity(), WebPageView {

    companion object {
        private const val TAG = "InformationActivity"
        private const val KEY_INFORMATION_URL_TYPE = "InformationActivity.information_url_type"

        fun getIntent(
                context: Context,
                informationTypeKey: InformationItem.InformationType
        ) = Intent(context, InformationActivity::class.java).apply {
            putExtra(KEY_INFORMATION_URL_TYPE, informationTypeKey)
        }
    }

    /**
     * Lazy, so the intent is read only when providePresenter first needs it. The !! and hard cast
     * throw if the activity was started without the extra that getIntent puts in.
     */
    private val informationTypeKey by lazy {
        intent.extras!!.get(KEY_INFORMATION_URL_TYPE) as InformationItem.InformationType
    }

    /**
     * True only between showLoading and the next showContent or showStub. onPageFinished acts only
     * while it is true, so a page that finishes after an error leaves the stub in place.
     */
    private var isLoading = false

    @InjectPresenter
    internal lateinit var presenter: InformationPresenter

    @ProvidePresenter
    internal fun providePresenter() = InformationPresenter(informationTypeKey)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information)
        initToolbar()
        // The zero-state action button asks the presenter to reload rather than reloading the
        // WebView itself.
        view_zero_text_view_action.setOnClickListener {
            presenter.onReloadButtonClicked()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initWebView(url: String) {
        webview.webViewClient = InfoWebClient()
        webview.settings.useWideViewPort = true
        webview.settings.javaScriptEnabled = true
        webview.loadUrl(url)
    }

    /**
     * The back key is taken over only on ACTION_DOWN and only while the WebView has history; the
     * presenter then decides, for example by calling navigateBack. Otherwise the default handling
     * applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
                presenter.onBackButtonClicked()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun applyToolbarTitle(title: String) {
        view_toolbar_text_view_title.text = title
    }

    fun showContent() {
        loading_container.showContent()
        isLoading = false
    }

    override fun showLoading() {
        loading_container.showLoading()
        isLoading = true
    }

    override fun showStub() {
        loading_container.showStub()
        isLoading = false
    }

    override fun sendEmail(email: String, subject: String, body: String, cc: String, errorMessage: Int) {
        sendEmail(this, email, subject, body, cc) {
            showErrorSnackRes(this, errorMessage)
        }
    }

    override fun showError(errorMessage: Int) {
        showErrorSnackRes(this, errorMessage)
    }

    override fun openUriViewActivity(uri: Uri, errorMessage: Int) {
        openUri(this, uri) {
            showErrorSnackRes(this, errorMessage)
        }
    }

    /**
     * showContent comes first so that a stub left by a failed page is cleared before stepping back
     * to the previous entry.
     */
    override fun navigateBack() {
        showContent()
        webview.goBack()
    }

    /**
     * showLoading sets isLoading, so the onPageFinished that follows the reload switches back to
     * content.
     */
    override fun reloadWebView() {
        showLoading()
        webview.reload()
    }

    override fun close() = finish()

    private fun initToolbar() {
        view_toolbar_left_icon.visible()
        // The toolbar icon goes through onBackPressed, bypassing the WebView-history check in
        // onKeyDown.
        view_toolbar_left_icon.setOnClickListener { onBackPressed() }
    }

    inner class InfoWebClient : WebViewClient() {

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Certificate errors are ignored only outside production builds
            if (BuildConfig.PRODUCTION_URL) {
                super.onReceivedSslError(view, handler, error)
            } else {
                handler?.proceed()
            }
        }

        /**
         * Only failures of the main document show the stub; a failing image or script inside the
         * page is ignored.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            request?.run {
                if (isForMainFrame) {
                    showStub()
                }
            }
        }

        /**
         * A completed page replaces the loading state only; a stub or content already showing is
         * left as it is.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            if (isLoading) {
                showContent()
            }
        }

        /**
         * For a URL ending in ".pdf" the extension is "pdf", so the presenter handles it and true
         * stops the WebView from loading it. For a mailto link the presenter also handles it,
         * while any other URL falls through to the default behavior.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let {
                when {
                    MimeTypeMap.getFileExtensionFromUrl(url) == "pdf" -> presenter.onPDFRefClick(it)
                    MimeTypeMap.getFileExtensionFromUrl(url) == "docx" -> presenter.onDocXRefClick(it)
                    it.startsWith("mailto:") -> presenter.onMailToRefClick(it)
                    else -> return super.shouldOverrideUrlLoading(view, url)
                }
                return true
            } ?: return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
