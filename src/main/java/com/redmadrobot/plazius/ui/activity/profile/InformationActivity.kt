/*
 * Shows an information web page whose URL and title the presenter, built from the key in the
 * launching intent, pushes in through initWebView and applyToolbarTitle. InformationWebViewClient
 * reports page events back: main-frame errors show the stub, a finished load shows content, and
 * pdf, docx and mailto links go to the presenter. isLoading is the shared flag that decides
 * whether a finished page may switch the container from loading to content.
 */
package com.redmadrobot.plazius.ui.activity.profile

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
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.presenter.profile.InformationPresenter2
import com.redmadrobot.plazius.mvp.view.WebPageView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui_data.InformationUrlType

import kotlinx.android.synthetic.main.activity_information.*

import ru.evnovel.meyramgroup.R

class InformationActivity : BaseActivity(), WebPageView {

    companion object {
        private const val INFORMATION_URL_TYPE_KEY = "InformationActivity.information_url_type"

        fun createIntent(context: Context, informationTypeKey: InformationUrlType.Key) =
            Intent(context, InformationActivity::class.java)
                .apply{
                    putExtra(INFORMATION_URL_TYPE_KEY, informationTypeKey)
                }
    }

    private var isLoading: Boolean = false
    /**
     * Read on first access, when createPresenter runs; the intent must carry this extra, or !!
     * throws, and a value of another type fails the cast.
     */
    private val informationTypeKey: InformationUrlType.Key by lazy {
        intent.extras!!.get(INFORMATION_URL_TYPE_KEY) as InformationUrlType.Key
    }

    @InjectPresenter
    lateinit var presenter: InformationPresenter2

    /**
     * Moxy calls this to build the presenter, so it receives the key from the launching intent.
     */
    @ProvidePresenter
    fun createPresenter(): InformationPresenter2  = InformationPresenter2(informationTypeKey)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information)
        setupBackButton()

        // Retry from the stub goes through the presenter rather than reloading the web view
        // directly.
        view_zero_text_view_action.setOnClickListener { presenter.reload() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initWebView(url: String) {
        // The client is attached before loadUrl so events from the first page already reach it.
        webview.webViewClient = InformationWebViewClient()
        webview.settings.useWideViewPort = true
        webview.settings.javaScriptEnabled = true
        webview.loadUrl(url)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only when the web view has history, and then the presenter handles it;
        // otherwise the activity's default handling runs.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (webview.canGoBack()) {
                        presenter.navigateBack()
                        return true
                    }
                }
            }

        }
        return super.onKeyDown(keyCode, event)
    }

    override fun applyToolbarTitle(title: String) {
        view_toolbar_text_view_title.text = title
    }

    override fun showContent2() {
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
        sendEmail(email, subject, body, cc) {
            // errorMessage is a string resource id: X_BUILD builds hand the id to
            // showErrorSnackRes, and others resolve it to text for showErrorSnackbar.
            if(BuildConfig.X_BUILD) showErrorSnackRes(this, errorMessage)
            else showErrorSnackbar(getString(errorMessage))
        }
    }

    override fun showError(message: Int) {
        if(BuildConfig.X_BUILD) showErrorSnackRes(this, message)
        else showErrorSnackbar(getString(message))
    }

    override fun openUriViewActivity(uri: Uri, errorMessage: Int) {
        openUri(uri) {
            if(BuildConfig.X_BUILD) showErrorSnackRes(this, errorMessage)
            else showErrorSnackbar(getString(errorMessage))
        }
    }

    override fun navigateBack() {
        // Showing content first clears isLoading, so a stub left by a failed page goes away and
        // the finished back navigation leaves the container alone.
        showContent2()
        webview.goBack()
    }

    override fun reloadWebView(){
        // Setting isLoading here lets onPageFinished switch back to content once the reload
        // completes.
        showLoading()
        webview.reload()
    }

    override fun close() {
        finish()
    }

    private fun setupBackButton() {
        view_toolbar_left_icon.setVisible()
        view_toolbar_left_icon.setOnClickListener { onBackPressed() }
    }

    inner class InformationWebViewClient : WebViewClient() {

        // Outside production builds SSL errors are ignored and loading goes on
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            if (BuildConfig.PRODUCTION_URL) {
                super.onReceivedSslError(view, handler, error)
            } else {
                handler?.proceed()
            }
        }

        override fun onReceivedError(view: WebView?,
                               request: WebResourceRequest?,
                               error: WebResourceError?) {
            // Only main-frame failures show the stub, so a failed image or script leaves the page
            // visible.
            if(request?.isForMainFrame == true) {
                showStub()
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // If an error has already shown the stub, isLoading is false, so a finish event that
            // follows leaves the stub in place.
            if(isLoading ) {
                showContent2()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let {
                // For example, a link ending in terms.pdf yields "pdf" and goes to the presenter,
                // and returning true stops the web view from loading it. The match is exact, so
                // "PDF" does not match.
                if (MimeTypeMap.getFileExtensionFromUrl(url) == "pdf") {
                    presenter.openPdf(url)
                    return true
                }
                if (MimeTypeMap.getFileExtensionFromUrl(url) == "docx") {
                    presenter.openDocx(url)
                    return true
                }

                if (url.startsWith("mailto:")) {
                    presenter.openMail(url)
                    return true
                }
            }
            // Any other link, including a null url, falls to the default, which lets the web view
            // load it itself.
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
