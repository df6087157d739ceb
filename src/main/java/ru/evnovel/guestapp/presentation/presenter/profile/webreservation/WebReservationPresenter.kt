/*
 * Drives a web-based reservation screen: on first attach it asks the use case for a reservation
 * URL built from the base URL, place id and two colors, then either loads that URL into the view
 * or shows a stub. While the page runs, the view reports back page finish, hash changes and
 * redirects. A "#finish" hash logs a success event and marks the reservation finished, and PDF
 * redirects are sent to a PDF viewer. The init block fills the injected fields from a component
 * that onDestroy clears.
 */
package ru.evnovel.guestapp.presentation.presenter.profile.webreservation

import android.webkit.MimeTypeMap
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.foldSubscribe
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import javax.inject.Inject
import ru.evnovel.guestapp.presentation.view.profile.webreservation.WebReservationView
import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationAction
import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationErrorAction
import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationUseCase
import ru.evnovel.meyramgroup.R

class WebReservationPresenter(
    private val baseUrl: String,
    private val placeId: Long,
    private val reservationColor: String,
    private val reservationPrimaryColor: String
) : BasePresenter<WebReservationView>() {

    private companion object {
        private const val MIME_EXTENSION_PDF = "pdf"
        /**
         * Compared to the whole hash with exact equality, so "#finished" or "finish" do not count
         * as a finished reservation.
         */
        internal const val FINISH_MARKER = "#finish"
    }

    @Inject
    internal lateinit var useCase: WebReservationUseCase

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var resourceManager: ResourceProvider

    init {
        // Runs in the constructor so the lateinit fields are set before onFirstViewAttach or any
        // view callback reads them.
        ComponentRegistry.instance.componentManager.getWebReservationComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        loadReservationUrl()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the component obtained in init, so a new presenter gets a fresh one.
        ComponentRegistry.instance.componentManager.clearWebReservationComponent()
    }

    fun onPageFinished() {
        // Called by the view once the page loads, replacing the loading state shown when the URL
        // request was subscribed.
        viewState.showContent()
    }

    fun loadReservationUrl() {
        // showLoading fires at subscription, before the URL arrives; the success and error
        // handlers then decide between loading the page and showing the stub.
        safeSubscribe {
                useCase.getReservationUrl(
                    baseUrl, placeId, reservationColor, reservationPrimaryColor
                )
                    .applyIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .foldSubscribe(
                        ::handleWebReservationAction,
                        ::handleWebReservationErrorAction
                    )
        }
    }

    fun onUrlHashChanged(hash: String) {
        if (hash == FINISH_MARKER) {
            // The event is tracked before the use case is told, and only for the exact finish
            // marker.
            analytics.trackEvents(Events.successReservation(placeId))
            useCase.setReservationFinished()
        }
    }

    /**
     * Returns true when the presenter has taken over the redirect (PDF viewer), false to leave it
     * to the caller.
     */
    fun handleRedirectUrl(redirectUrl: String): Boolean {
        val extension = MimeTypeMap.getFileExtensionFromUrl(redirectUrl)
        // Substring match ignoring case, so an extension of "PDF" or "Pdf" also opens the viewer.
        if (extension.contains(MIME_EXTENSION_PDF, true)) {
            viewState.switchToPdfViewer(redirectUrl, resourceManager.getString(R.string.information_error_cannot_open_pdf))
            return true
        }
        return false
    }

    private fun handleWebReservationAction(action: WebReservationAction) {
        // Any action other than ShowContent ends on the stub, the same screen errors lead to.
        when (action) {
            is WebReservationAction.ShowContent -> viewState.loadContent(action.url)
            else -> viewState.showStub()
        }
    }

    private fun handleWebReservationErrorAction(action: WebReservationErrorAction) {
        viewState.showStub()
    }
}
