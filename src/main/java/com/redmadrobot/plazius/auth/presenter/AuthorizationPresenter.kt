/*
 * Presenter for the phone-entry authorization screen. On first attach it records a screen event,
 * loads country codes and subscribes to the phone validation use case. Phone edits go into that
 * use case, and its state stream drives the auth button and the warning text. A PhoneAccepted
 * event from it starts the SMS request, which opens the check-SMS screen on success. The rules
 * flow loads information URLs, maps them through InformationUrlsMapper and offers them in a
 * picker. onDestroy releases the validation use case.
 */
package com.redmadrobot.plazius.auth.presenter

import android.net.Uri
import android.webkit.MimeTypeMap
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.auth.validation.AuthUseCase
import com.redmadrobot.evnovel.auth.validation.AuthValidationViewModel
import com.redmadrobot.evnovel.auth.validation.CountryCodeUseCase
import com.redmadrobot.evnovel.activevisit.information.InformationUseCase
import com.redmadrobot.evnovel.extensions.PhoneFormatter
import com.redmadrobot.evnovel.extensions.applyIoToIo
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.extensions.subscribeOnNext
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.CountryCode
import com.redmadrobot.evnovel.model.app.UnAuthData
import com.redmadrobot.evnovel.model.app.auth.AuthValidationState
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.view.auth.AuthView
import io.reactivex.Single
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R
import timber.log.Timber
import java.net.UnknownHostException
import javax.inject.Inject

class AuthorizationPresenter(private val unAuthData: UnAuthData?) : BasePresenter<AuthView>() {

    @Inject
    lateinit var checkSmsUseCase: AuthUseCase

    @Inject
    lateinit var infoUseCase: InformationUseCase

    @Inject
    lateinit var countryCodesUseCase: CountryCodeUseCase

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var authValidationUseCase: AuthValidationViewModel

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var eventDurationTracker: EventDurationTracker

    @Inject
    lateinit var featureToggles: FeatureToggles

    @Inject
    lateinit var crashReporter: CrashReporter

    init {
        // Injection runs in init, so every lateinit field below is set before onFirstViewAttach
        // uses it.
        ComponentRegistry.instance.componentManager.getAuthComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        analytics.trackEvent(Events.PHONE_SCREEN)
        // unAuthData is present only when the screen is opened with it; then the previous SMS auth
        // is cleared and its optional message is shown as a delayed error.
        unAuthData?.also {
            resetSmsCheck()
            it.message?.also(viewState::showErrorDelayed)
        }
        loadCountryCodes()
        observeAuthValidation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the validation use case after the base teardown, pairing with subscribeState in
        // observeAuthValidation.
        authValidationUseCase.release()
    }

    fun onPhoneChanged(phone: String, fromUser: Boolean) {
        authValidationUseCase.updatePhone(phone, fromUser)
    }

    fun clearPhoneWarning() {
        authValidationUseCase.clearWarning()
    }

    fun openInformationUrl(urlType: InformationItem) {
        // Chooses the opener by file extension: a URL ending in .pdf goes to the PDF viewer with a
        // fallback error string, and any other or empty extension opens the rule screen by the
        // item's type.
        when (MimeTypeMap.getFileExtensionFromUrl(urlType.url)) {
            "pdf" -> {
                val uri = Uri.parse(urlType.url)
                viewState.openPdfUriViewActivity(
                        uri,
                        R.string.information_error_cannot_open_pdf
                )
            }
            else -> viewState.showRuleInformationScreen(urlType.type)
        }
    }

    fun onRulesRequested() {
        authValidationUseCase.clearWarning()
        viewState.showLoading()
        // doOnEvent hides loading on both success and error. An empty list shows nothing further,
        // so the user just returns to content.
        safeSubscribe {
            getInformationUrls()
                    .applyIoToMain()
                    .doOnEvent { _, _ -> viewState.showContent(false) }
                    .subscribe(
                            { pairs ->
                                if (pairs.isNotEmpty()) {
                                    viewState.showRulesPicker(pairs)
                                }
                            },
                            { this.processAgreementErrors(it) }
                    )
        }
    }

    private fun getInformationUrls(): Single<List<InformationItem>> {
        return infoUseCase.loadUrls()
                .map(InformationUrlsMapper)
    }

    fun onCountryCodeClicked() {
        authValidationUseCase.clearWarning()
        viewState.showSelectCountryCodeScreen()
    }

    fun showDelayedError(errorText: String) {
        viewState.showErrorDelayed(errorText)
    }

    fun applyCountryCode(country: CountryCode) {
        viewState.showCountryCode(country)
    }

    /**
     * Runs two independent subscriptions: a refresh whose result and errors are only logged, and a
     * read of the current country that updates the view.
     */
    private fun loadCountryCodes() {
        safeSubscribe {
            countryCodesUseCase.refreshCountryCodes()
                    .applyIoToIo()
                    .subscribe(
                            { Timber.tag(TAG).i("country codes initialized") },
                            Timber.tag(TAG)::e
                    )
        }
        safeSubscribe {
            countryCodesUseCase.getCurrentCountry()
                    .applyIoToMain().subscribe(
                            viewState::showCountryCode,
                            Timber.tag(TAG)::e
                    )
        }
    }

    private fun observeAuthValidation() {
        // subscribeState is called before the state stream is read below.
        authValidationUseCase.subscribeState()
        safeSubscribe {
            authValidationUseCase.state.applyIoToMain()
                    .subscribe(
                            {
                                Timber.tag(TAG).d(it.toString())
                                viewState.applyAuthButtonState(it.isValid)
                                viewState.applyAuthWarningState(
                                        when (it.warningMessageType) {
                                            AuthValidationState.WarningMessageType.PHONE_ERROR -> {
                                                resourceManager.getString(R.string.authorization_enter_number_warning)
                                            }
                                            AuthValidationState.WarningMessageType.NONE -> null
                                        }
                                )
                            },
                            Timber.tag(TAG)::e
                    )
        }
        safeSubscribe {
            authValidationUseCase.events
                    .applyIoToMain()
                    .subscribeOnNext { event ->
                        when (event) {
                            is AuthValidationViewModel.Event.PhoneAccepted -> {
                                // Only PhoneAccepted is handled; any other event type is ignored
                                // here.
                                onPhoneConfirmed(event.phone)
                            }
                        }
                    }
        }
    }

    private fun resetSmsCheck() {
        // Clears stored auth first, then drops the auth component; fields injected in init still
        // hold their references.
        checkSmsUseCase.clearAuth()
        ComponentRegistry.instance.componentManager.clearAuthComponent()
    }

    private fun onPhoneConfirmed(phone: String) {
        analytics.trackEvent(Events.getPhoneScreenOk(PhoneFormatter.formatForAnalytics(phone)))
        // The duration event started here is failed in processDefaultErrors if the SMS request
        // errors.
        eventDurationTracker.startEvent(DurationEvent.AuthEvent())
        safeSubscribe {
            checkSmsUseCase.requestSms(PhoneFormatter.formatForRequest(phone))
                    .applyIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .doFinally { viewState.showContent(false) }
                    .subscribe(
                            viewState::showCheckSmsScreen,
                            { this.processDefaultErrors(it) }
                    )
        }
    }

    private fun processDefaultErrors(e: Throwable) {
        // Builds the message from the throwable with a no-connection text override, then marks the
        // auth duration event as failed.
        val errorMessage = getErrorMessage(
                e,
                resourceManager,
                crashReporter,
                TAG,
                noConnectionMessageRes = R.string.error_server_no_connection_text
        )
        viewState.showError(errorMessage)
        eventDurationTracker.failAuthEvent(e)
    }

    private fun processAgreementErrors(t: Throwable) {
        // A host lookup failure is shown as no connection; every other error gets the generic
        // agreements message, without crash reporting or duration tracking.
        if (t is UnknownHostException) {
            val noConnectionMessage = App.context.getString(R.string.error_server_no_connection_text)
            viewState.showError(noConnectionMessage)
        } else {
            val message = App.context.getString(R.string.authorization_error_open_agreements)
            viewState.showError(message)
        }
    }

    companion object {
        private const val TAG = "AuthorizationPresenter"
    }

}
