/*
 * Presenter for a screen that shows one information page, chosen by an InformationType key. On
 * first attach it fetches all information URLs, converts them, and picks the first whose type
 * matches the key. A PDF is handed to an external viewer and the screen closes. Any other URL
 * loads into the web view, with an optional toolbar title. Link clicks inside the page are routed
 * to the mail, DOCX and PDF handlers on the view. The isUrlLoaded flag, set only after a
 * successful fetch, decides whether reload refreshes the web view or repeats the fetch.
 */
package ru.evnovel.guestapp.presentation.presenter.information

import android.net.MailTo
import android.net.ParseException
import android.net.Uri
import android.webkit.MimeTypeMap
import com.redmadrobot.evnovel.activevisit.information.InformationUseCase
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.extensions.tryConvertToUri
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.mvp.view.WebPageView
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.plazius.bonuses2.InformationItem.InformationType
import com.redmadrobot.plazius.ui_data.toInformationUrlType
import java.net.UnknownHostException
import ru.evnovel.meyramgroup.R

class InformationPresenter(
    private val informationUrlTypeKey: InformationType
) : BasePresenter<WebPageView>() {

    companion object {
        private const val MIME_EXTENSION_PDF = "pdf"
    }

    init {
        // Injection runs in init, before onFirstViewAttach reads analytics, infoUseCase and
        // resourceManager.
        ComponentRegistry.instance.componentManager.getProfileComponent().inject(this)
    }

    internal lateinit var analytics: AnalyticsTracker
    internal lateinit var infoUseCase: InformationUseCase
    internal lateinit var resourceManager: ResourceProvider
    /**
     * Stays false until a URL is delivered, so after a failed fetch the reload button retries the
     * fetch instead of reloading an empty web view.
     */
    private var isUrlLoaded = false

    override fun onFirstViewAttach() {
        loadInfoUrl()
        logScreenOpen()
    }

    fun onMailToRefClick(url: String) {
        try {
            val mailTo = MailTo.parse(url)
            // orEmpty turns missing mailto fields into empty strings, so sendEmail always receives
            // non-null values.
            val email = mailTo.to.orEmpty()
            val subject = mailTo.subject.orEmpty()
            val body = mailTo.body.orEmpty()
            val cc = mailTo.cc.orEmpty()
            viewState.sendEmail(email, subject, body, cc, R.string.information_error_no_email_apps)
        } catch (e: ParseException) {
            viewState.showError(R.string.information_email_error)
        }
    }

    fun onDocXRefClick(url: String) {
        viewState.openUriViewActivity(Uri.parse(url), R.string.information_error_cannot_open_docx)
    }

    fun onPDFRefClick(url: String) {
        val pdfUri = tryConvertToUri(url)
        val uri = Uri.parse(pdfUri)
        viewState.openUriViewActivity(uri, R.string.information_error_cannot_open_pdf)
    }

    fun onReloadButtonClicked() {
        if (isUrlLoaded) {
            viewState.reloadWebView()
        } else {
            loadInfoUrl()
        }
    }

    fun onBackButtonClicked() {
        viewState.navigateBack()
    }

    private fun loadInfoUrl() {
        safeSubscribe {
            infoUseCase.getInformationUrls()
                // Keeps only the URL whose type matches this screen's key
                .map { urls ->
                    urls.mapNotNull { it.toInformationUrlType() }
                        .first { it.type == informationUrlTypeKey }
                }
                .applyIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .subscribe(
                    this::processInformationUrlType,
                    this::processInformationUrlTypeError
                )
        }
    }

    private fun processInformationUrlType(urlType: InformationItem) {
        isUrlLoaded = true
        // The extension is taken from the URL's last path segment, so ".../rules.pdf" gives "pdf";
        // any other result, including an empty one, goes to the web view.
        val extension: String? = MimeTypeMap.getFileExtensionFromUrl(urlType.url)
        when (extension) {
            MIME_EXTENSION_PDF -> {
                viewState.openUriViewActivity(
                    Uri.parse(urlType.url),
                    R.string.information_error_cannot_open_pdf
                )
                // The screen closes right after launching the viewer, so only the external viewer
                // remains.
                viewState.close()
            }
            else -> {
                viewState.initWebView(urlType.url)
                if (urlType.hasSubtitle()) {
                    viewState.applyToolbarTitle(resourceManager.getString(urlType.subtitleRes))
                }
            }
        }
    }

    private fun processInformationUrlTypeError(error: Throwable) {
        error.let {
            // Other failures, such as a missing matching URL, fall through to the document error.
            if (it is UnknownHostException) viewState.showError(R.string.error_server_no_connection_text)
            else viewState.showError(R.string.information_error_cannot_open_document)
        }
        // The stub is shown after every error, whichever message was chosen.
        viewState.showStub()
    }

    fun logScreenOpen() {
        // The same FAQ event is logged whatever the screen's key is.
        analytics.trackEvent(Events.FAQ_SCREEN_OPEN)
    }
}
