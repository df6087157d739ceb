/*
 * Shows a web-based reservation page in a WebView and leaves the decisions to a presenter, which
 * this activity builds from intent extras. The presenter calls back through the view methods to
 * load a URL, switch the main container between content, loading and stub states, or open a PDF.
 * When the first page finishes loading, a script is injected that reports each URL hash change
 * through the JavaScript bridge to the presenter. Every navigation request also goes through the
 * presenter, which decides whether the WebView may load it.
 */
package ru.evnovel.guestapp.ui.activity.profile.webreservation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.extensions.openPdf
import com.redmadrobot.evnovel.ui.activity.BaseActivity

import kotlinx.android.synthetic.main.activity_web_reservation.*

import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter
import ru.evnovel.guestapp.presentation.view.profile.webreservation.WebReservationView
import ru.evnovel.meyramgroup.R

class WebReservationActivity : BaseActivity(), WebReservationView {

    @ProvidePresenter
    fun provideWebReservationPresenter(): WebReservationPresenter {
        // Both extras are expected from newIntent; if one is missing, the non-null String and the
        // cast to Long fail here.
        val baseUrl: String = intent.getStringExtra(EXTRA_BASE_URL)
        val placeId = intent.getSerializableExtra(EXTRA_PLACE_ID) as Long

        // Colors are passed as RRGGBB hex text, for example 0xFF112233 becomes "112233".
        val stubIconColor = getColorAsString(R.color.x_black)
        val primaryColor = getColorAsString(R.color.x_green)

        return WebReservationPresenter(baseUrl, placeId, stubIconColor, primaryColor)
    }

    @InjectPresenter
    internal lateinit var presenter: WebReservationPresenter

    @SuppressLint("SetJavaScriptEnabled")
    private fun initViews() {
        reservation_close_button.setOnClickListener {
            finish()
        }
        reservation_webview.apply {
            webViewClient = WebReservationWebClient()
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            // Passing true also clears disk-cached files, so each opening fetches the page again.
            clearCache(true)
            // The bridge is registered under the name the injected script calls in onPageFinished.
            addJavascriptInterface(
                JavaScriptInterface(presenter::onUrlHashChanged),
                RESERVATION_JS_CLASS_NAME
            )
        }
        stub_refresh_button.setOnClickListener {
            // The refresh button on the stub screen asks the presenter to start loading again.
            presenter.loadReservationUrl()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_reservation)
        initViews()
    }

    override fun onBackPressed() {
        // Back first steps through the WebView's history and closes the screen only when there is
        // none.
        if (reservation_webview.canGoBack()) {
            reservation_webview.goBack()
        } else {
            finish()
        }
    }

    override fun loadContent(url: String) {
        reservation_webview.loadUrl(url)
    }

    override fun showContent() {
        reservation_main_container.showContent()
    }

    override fun showLoading() {
        reservation_main_container.showLoading()
    }

    override fun showStub() {
        reservation_main_container.showStub()
    }

    override fun switchToPdfViewer(url: String, onErrorText: String) {
        // If the PDF cannot be opened, the presenter's error text is shown in a snackbar.
        openPdf(this, Uri.parse(url)) {
            showErrorSnackMessage(this, onErrorText)
        }
    }

    private class JavaScriptInterface(val urlHashChangedCallback: (String) -> Unit) {
        /**
         * Without this annotation the method is not reachable from page JavaScript, and WebView
         * calls it on its own bridge thread, not the main thread.
         */
        @JavascriptInterface
        fun urlHashChanged(hash: String) {
            urlHashChangedCallback(hash)
        }
    }

    private inner class WebReservationWebClient : WebViewClient() {

        /**
         * Keeps the presenter notice and script injection to the first finished page for this
         * client.
         */
        private var firstPageLoad: Boolean = true

        override fun onPageFinished(view: WebView?, url: String?) {
            if (firstPageLoad) {
                firstPageLoad = false
                presenter.onPageFinished()
                view?.loadUrl("javascript:window.onhashchange = function() { $RESERVATION_JS_CLASS_NAME.urlHashChanged(window.location.hash); };")
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // With no request URL, returning true stops the WebView from loading anything.
            val url: String = request?.url?.toString() ?: return true
            // The presenter's result tells the WebView whether to cancel (true) or load (false)
            // this URL.
            return presenter.handleRedirectUrl(url)
        }

    }

    // Drops the alpha channel, leaving an RRGGBB hex string
    private fun getColorAsString(@ColorRes colorResId: Int): String =
        String.format("%06x", ContextCompat.getColor(this, colorResId) and 0xffffff)

    companion object {
        private const val TAG = "WebReservationActivity"

        private const val RESERVATION_JS_CLASS_NAME = "Reservation"
        private const val EXTRA_BASE_URL = "$TAG.extra.base.url"
        private const val EXTRA_PLACE_ID = "$TAG.extra.place.id"

        // Writes the two extras that provideWebReservationPresenter reads back.
        fun newIntent(context: Context, baseUrl: String, placeId: Long): Intent =
            Intent(context, WebReservationActivity::class.java).apply {
                putExtra(EXTRA_BASE_URL, baseUrl)
                putExtra(EXTRA_PLACE_ID, placeId)
            }
    }
}
