/*
 * Three flows: confirming signs and routes on, the rules link fills a picker with information
 * URLs, and picking a rule opens a PDF or an in-app screen. Failures on both loading paths become
 * one text through getErrorMessage and are shown by showAgreementsError. Chains start inside
 * BasePresenter's safeSubscribe, and results reach the screen only through viewState.
 */
package ru.evnovel.guestapp.presentation.presenter.start

import android.net.Uri
import android.webkit.MimeTypeMap
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.auth.presenter.InformationUrlsMapper
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.presentation.view.start.SignAgreementsView
import ru.evnovel.guestapp.usecase.start.SignAgreementsUseCase
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R

/**
 * The user accepts the agreements here; then the start continues with the onboarding when it is
 * still due, or with the external action the screen was opened with.
 */
class SignAgreementsPresenter(
    private val router: StartRouter,
    private val externalAction: ExternalAction?,
    private val useCase: SignAgreementsUseCase,
    private val resourceManager: ResourceProvider,
    private val crashReporter: CrashReporter
) : BasePresenter<SignAgreementsView>() {

    fun onAgreementsConfirmed() {
        // The view is put into its loading state before signAgreements is subscribed; the rules
        // link path shows no loading at all.
        viewState.showLoading()
        safeSubscribe {
            useCase.signAgreements()
                .subscribe({
                    // Onboarding is checked only after signing succeeds, and the same
                    // externalAction, possibly null, is handed to either route, so the pending
                    // action is carried through the onboarding step too.
                    if (useCase.isNeedToShowOnboarding()) {
                        router.navigate(NavigationAction.SwitchToOnboardingScreenAction(externalAction))
                    } else {
                        router.navigate(StartNavigationAction.SwitchToPerformAction(externalAction))
                    }
                }, { viewState.showAgreementsError(it.getErrorMessage(resourceManager, crashReporter, TAG)) })
        }
    }

    fun onRulesAdditionalInfoClicked() {
        safeSubscribe {
            // InformationUrlsMapper is passed as the map function itself, turning the loaded URLs
            // into the items the picker takes.
            useCase.loadUrls()
                .map(InformationUrlsMapper)
                .applyIoToMain()
                .subscribe({
                    // An empty list shows nothing, so the picker never opens with no entries.
                    if (it.isNotEmpty()) viewState.showRulesPicker(it)
                }, { viewState.showAgreementsError(it.getErrorMessage(resourceManager, crashReporter, TAG)) })
        }
    }

    /**
     * Rules whose URL ends in a pdf extension open in the PDF viewer; any other opens the in-app
     * information screen by type.
     */
    fun onRuleClicked(urlType: InformationItem) {
        // A URL ending in rules.pdf gives the extension pdf and opens the PDF viewer with the
        // given error text resource; one ending in /rules gives an empty extension, so the rule's
        // type picks the screen.
        if (MimeTypeMap.getFileExtensionFromUrl(urlType.url) == MIME_EXTENSION_PDF) {
            viewState.openPdfUriViewActivity(Uri.parse(urlType.url), R.string.information_error_cannot_open_pdf)
        } else {
            viewState.showRuleInformationScreen(urlType.type)
        }
    }

    companion object {
        /**
         * Labels errors this presenter hands to getErrorMessage.
         */
        private const val TAG = "SignAgreementsPresenter"
        private const val MIME_EXTENSION_PDF = "pdf"
    }
}
