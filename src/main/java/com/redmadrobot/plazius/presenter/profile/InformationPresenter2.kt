/*
 * Shows one information page chosen by type. It loads the list of information URLs and keeps the
 * entry whose type matches the constructor key. That entry is either opened externally when its
 * URL ends in pdf or loaded into the view's web view. webViewLoaded records a successful lookup so
 * reload can refresh the web view instead of fetching the URLs again. Links tapped inside the page
 * come back through openMail, openDocx and openPdf, which hand URIs or mail fields to the view
 * along with the message to show if no app can open them.
 */
package com.redmadrobot.plazius.presenter.profile

import android.net.MailTo
import android.net.Uri
import android.webkit.MimeTypeMap
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applySchedulers
import com.redmadrobot.plazius.extensions.tryConvertToUri
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.mvp.view.WebPageView
import com.redmadrobot.plazius.ui_data.InformationUrlType
import com.redmadrobot.plazius.bonuses2.InformationItem.InformationType
import com.redmadrobot.plazius.ui_data.toInformationUrlType
import com.redmadrobot.evnovel.activevisit.information.InformationUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import ru.evnovel.meyramgroup.R

class InformationPresenter2(
        private val informationUrlTypeKey: InformationType
) : BasePresenter<WebPageView>() {

    companion object {

        private const val FORMAT_PDF = "pdf"
    }

    @Inject
    lateinit var infoUseCase: InformationUseCase

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        ComponentRegistry.instance.componentManager.getProfileComponent().inject(this)
    }

    /**
     * Set only on a successful URL lookup and never reset, so after that reload always goes to the
     * web view.
     */
    private var webViewLoaded: Boolean = false

    override fun onFirstViewAttach() {
        loadInformationUrls()
        trackFaqOpen()
    }

    fun openMail(url: String) {
        try {
            val mail = MailTo.parse(url)
            // Missing or empty mailto fields become empty strings; a malformed URL throws
            // ParseException and shows the email error instead.
            viewState.sendEmail(
                    to = mail.to.let { if (it.isNullOrEmpty()) "" else it },
                    subject = mail.subject.let { if (it.isNullOrEmpty()) "" else it },
                    body = mail.body.let { if (it.isNullOrEmpty()) "" else it },
                    cc = mail.cc.let { if (it.isNullOrEmpty()) "" else it },
                    noEmailAppsError = R.string.information_error_no_email_apps
            )
        } catch (e: android.net.ParseException) {
            viewState.showError(R.string.information_email_error)
        }

    }

    fun openDocx(url: String) {
        viewState.openUriViewActivity(Uri.parse(url), R.string.information_error_cannot_open_docx)
    }

    fun openPdf(url: String) {
        // Unlike openDocx, the PDF link first goes through tryConvertToUri before it is parsed.
        val uri: Uri = Uri.parse(tryConvertToUri(url))
        viewState.openUriViewActivity(uri, R.string.information_error_cannot_open_pdf)
    }

    fun reload() {
        if (webViewLoaded) {
            viewState.reloadWebView()
        } else {
            loadInformationUrls()
        }
    }

    fun navigateBack() {
        viewState.navigateBack()
    }

    private fun loadInformationUrls() {
        safeSubscribe {
            // Null conversions are dropped and first picks the matching type; if none matches,
            // first throws NoSuchElementException, which reaches the error handler and shows the
            // generic document error.
            infoUseCase.getInformationUrls()
            .map { items -> items.mapNotNull { it.toInformationUrlType() }
                    .first { it.type == informationUrlTypeKey } }.applySchedulers()
            .doOnSubscribe { viewState.showLoading() }
            .subscribe(::processInformationUrlType,
                    ::processInformationUrlTypeError)
        }
    }

    private fun processInformationUrlType(item: InformationUrlType) {
        webViewLoaded = true
        // Only the URL's extension decides the route: a pdf URL opens in an external viewer and
        // this screen closes, while anything else, including a URL with no extension, loads in the
        // web view.
        when (MimeTypeMap.getFileExtensionFromUrl(item.url)) {
            FORMAT_PDF -> {
                val uri = Uri.parse(item.url)
                viewState.openUriViewActivity(uri, R.string.information_error_cannot_open_pdf)
                viewState.close()
            }
            else -> {
                viewState.initWebView(item.url)
                if (item.hasTitle()) {
                    viewState.applyToolbarTitle(resourceManager.getString(item.titleRes))
                }
            }
        }
    }

    private fun processInformationUrlTypeError(e: Throwable) {
        when (e) {
            is UnknownHostException -> viewState.showError(R.string.error_server_no_connection_text)
            else -> viewState.showError(R.string.information_error_cannot_open_document)
        }
        // The stub replaces the content after either message; webViewLoaded stays false here, so
        // reload retries the URL lookup.
        viewState.showStub()
    }

    private fun trackFaqOpen() {
        analytics.trackEvent(Events.FAQ_SCREEN_OPEN)
    }
}
