/*
 * Runs the phone-entry login screen: it records the screen view, clears earlier auth data when
 * unAuthData is given, then subscribes to the country-code and validation streams before showing
 * content. Phone edits and submit go to AuthValidationUseCase, whose state stream drives the
 * button and warning, and whose ShowSmsValidation event starts the SMS request and then opens the
 * SMS check screen. Sber ID login builds a PKCE pair and opens a deep link or web URI; the return
 * link goes to processExternalAction, which exchanges state and auth code and then navigates on.
 * Each network call shows loading when subscribed and calls showContent when it ends.
 */
package ru.evnovel.guestapp.presentation.presenter.auth

import android.net.Uri
import android.webkit.MimeTypeMap
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.auth.validation.AuthUseCase
import com.redmadrobot.evnovel.auth.validation.CountryCodeUseCase
import com.redmadrobot.plazius.sberid.SberIdInteractor
import com.redmadrobot.evnovel.extensions.PkceHelper
import com.redmadrobot.evnovel.extensions.applyIoToIo
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.extensions.hasNoValue
import com.redmadrobot.plazius.extensions.toAnalyticsPhone
import com.redmadrobot.plazius.extensions.toRequestPhone
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.plazius.information.toInformationUrlType
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.CountryCode
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.SberIdDeepLink
import com.redmadrobot.evnovel.model.app.SberIdDeepLinkData
import com.redmadrobot.evnovel.model.app.UnAuthData
import com.redmadrobot.evnovel.model.app.toSberIdDeepLink
import com.redmadrobot.evnovel.model.app.toSberIdUri
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.view.auth.AuthView
import java.net.UnknownHostException
import javax.inject.Inject
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.auth.AuthValidationState
import ru.evnovel.guestapp.presentation.router.auth.AuthRouter
import ru.evnovel.guestapp.usecase.auth.AuthNavigationAction
import ru.evnovel.guestapp.usecase.auth.AuthValidationUseCase
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R
import timber.log.Timber

/**
 * Presenter for authorization screen.
 */
class EnterPhonePresenter(
    private val unAuthData: UnAuthData?,
    val externalAction: ExternalAction?
) : BasePresenter<AuthView>() {

    /**
     * All dependencies are lateinit and filled by the inject call in init, so they are set before
     * any lifecycle callback or view event can read them.
     */
    @Inject lateinit var countryCodesUseCase: CountryCodeUseCase
    @Inject lateinit var authValidationUseCase: AuthValidationUseCase
    @Inject lateinit var checkSmsUseCase: AuthUseCase
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject internal lateinit var crashReporter: CrashReporter
    @Inject lateinit var sberIdAuthUseCase: SberIdInteractor
    @Inject lateinit var router: AuthRouter
    @Inject lateinit var resourceManager: ResourceProvider

    @Inject lateinit var eventDurationTracker: EventDurationTracker

    init {
        // Injection runs during construction; clearAuthComponent later removes this component, but
        // the fields already assigned here keep their instances.
        ComponentRegistry.instance.componentManager.getAuthComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        analytics.trackEvent(Events.PHONE_SCREEN)

        // Only a non-null unAuthData clears the stored auth data; its message is optional and
        // shown with a delay.
        unAuthData?.let {
            clearCheckSmsData()

            it.message?.let { message ->
                viewState.showErrorDelayed(message)
            }
        }
        // Both observers are set up before the first showContent, so their first emissions reach
        // an attached view.
        observeCountryCodesChanges()
        observeAuthValidationChanges()
        showContent()
    }

    private fun showContent() {
        // The flag lets the view show or hide the Sber ID entry; every loading flow ends by
        // calling this to leave the loading state.
        viewState.showContent(sberIdAuthUseCase.isSbolEnabled())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the validation use case when the presenter ends, so its state is not carried into
        // a later screen.
        authValidationUseCase.reset()
    }

    /**
     * On phone number text changed.
     *
     * @param phone new phone text
     * @param hasFocus input has focus
     */
    fun onPhoneChanged(phone: String, hasFocus: Boolean) {
        // Nothing is returned here; the result comes back asynchronously through the state stream
        // subscribed in observeAuthValidationChanges.
        authValidationUseCase.updateValidationByPhone(phone, hasFocus)
    }

    /**
     * On submit data button clicked.
     */
    fun onSubmitClicked() {
        // This does not request an SMS itself; the request starts only when the use case emits
        // ShowSmsValidation on its events stream.
        authValidationUseCase.submitValidation()
    }

    /**
     * Click on rule item.
     *
     * @param urlType clicked rule.
     */
    fun onRuleClicked(urlType: InformationItem) {
        // The extension comes back without a dot, so ".../terms.pdf" gives "pdf" and opens the PDF
        // viewer; any other extension, or none, opens the in-app screen for the item's type.
        if (MimeTypeMap.getFileExtensionFromUrl(urlType.url) == MIME_EXTENSION_PDF) {
            viewState.openPdfUriViewActivity(
                Uri.parse(urlType.url),
                R.string.information_error_cannot_open_pdf
            )
        } else {
            viewState.showRuleInformationScreen(urlType.type)
        }
    }

    fun onRulesAdditionalInfoClicked() {
        // The validation warning is hidden before loading so it does not stay over the rules
        // picker.
        authValidationUseCase.hideValidationWarning()
        viewState.showLoading()

        safeSubscribe {
            // Items that fail conversion or have no title are dropped and the rest sorted by order
            // ascending; for example, orders 3 and 1 plus one untitled item give [1, 3].
            authValidationUseCase.loadUrls()
                .map { list ->
                    list.mapNotNull { it.toInformationUrlType() }
                        .filter { it.hasTitle() }
                        .sortedBy { it.order }
                }
                .applyIoToMain()
                .doOnEvent { _, _ -> showContent() }
                .subscribe({
                        // An empty list opens no picker and shows no error; errors go to
                        // processAgreementErrors.
                        if (it.isNotEmpty()) viewState.showRulesPicker(it)
                    }, ::processAgreementErrors)
        }
    }

    fun onCountryCodeClicked() {
        // As with the rules, any shown warning is hidden before leaving for the country list.
        authValidationUseCase.hideValidationWarning()
        viewState.showSelectCountryCodeScreen()
    }

    fun onCheckSmsErrorReturned(errorText: String) {
        viewState.showErrorDelayed(errorText)
    }

    fun onNewCountryCodeReturned(country: CountryCode) {
        viewState.showCountryCode(country)
    }

    fun onSberIdButtonClicked() {
        eventDurationTracker.startEvent(DurationEvent.SberIdToSbolEvent())
        analytics.trackEvent(Events.SBER_ID_LOGIN_PRESSED)
        // The verifier stays on the device and is passed into the link built below, while state
        // goes to the server request.
        val (verifier, state) = PkceHelper.createPkcePair()
        safeSubscribe {
            // map comes after applyIoToMain, so the installed-app check runs on the main thread;
            // an installed app gets a deep link, otherwise a web URI.
            sberIdAuthUseCase.fetchAuthData(state).applyIoToMain().map {
                if (sberIdAuthUseCase.isSberAppInstalled()) {
                    it.toSberIdDeepLink(verifier)
                } else {
                    it.toSberIdUri(verifier)
                }
            }
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { showContent() }
                .subscribe({
                    // Ends the timing event started above; the error branch fails the same event,
                    // so each press finishes it once.
                    eventDurationTracker.completeSberIdToSbolEvent()
                    viewState.openSbol(it)
                }, { throwable ->
                    eventDurationTracker.failSberIdToSbolEvent(throwable)
                    viewState.showError(
                        throwable.getErrorMessage(
                            resourceManager = resourceManager,
                            crashReporter = crashReporter,
                            tag = TAG,
                            defaultNetworkStringRes = R.string.error_server_no_connection_text
                        )
                    )
                })
        }
    }

    fun processExternalAction(action: ExternalAction?) {
        // Null and every other action type return early with no tracking.
        if (action !is SberIdDeepLink) {
            return
        }

        eventDurationTracker.startEvent(DurationEvent.SberIdRedirectToUserEvent())

        // The link is rejected when an errorCode is present or authCode or state is missing, and
        // the exception records which of these applied.
        if (!action.errorCode.hasNoValue() || action.authCode.hasNoValue() || action.state.hasNoValue()) {
            val exception = XException.CustomException.SberIdDeepLinkException(
                errorType = action.toType(),
                noAuthCode = action.authCode.hasNoValue(),
                noState = action.state.hasNoValue()
            )

            eventDurationTracker.failSberIdRedirectToUserEvent(exception)

            viewState.showErrorDelayed(App.context.getString(R.string.sber_id_deep_link_error_text))
            // Clears the deep link on the view; the success and error paths below do the same in
            // doFinally.
            viewState.clearSberIdExternalAction()
            return
        }

        safeSubscribe {
            // The !! assertions rely on the early return above, which has already handled a
            // missing state or authCode.
            val deepLinkData = SberIdDeepLinkData(action.state!!, action.authCode!!)
            sberIdAuthUseCase.fetchUserIdTokenAndPhone(deepLinkData)
                .applyIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doFinally {
                    showContent()
                    viewState.clearSberIdExternalAction()
                }
                .subscribe({
                    checkSmsUseCase.trackSberIdSuccess()
                    // Success moves to the start flow with no pending action to perform.
                    router.navigate(StartNavigationAction.SwitchToPerformAction(null))
                }, { throwable ->
                    if (throwable is XException) {
                        // Only XException errors are sent to this analytics call; every error
                        // still fails the timing event and is shown to the user.
                        checkSmsUseCase.trackSberIdError(
                            throwable.getErrorMessage(
                                resourceManager = resourceManager,
                                crashReporter = crashReporter,
                                tag = TAG
                            )
                        )
                    }

                    eventDurationTracker.failSberIdRedirectToUserEvent(throwable = throwable)

                    viewState.showErrorDelayed(
                        throwable.getErrorMessage(
                            resourceManager = resourceManager,
                            crashReporter = crashReporter,
                            tag = TAG,
                            defaultNetworkStringRes = R.string.error_server_no_connection_text
                        )
                    )
                })
        }
    }

    private fun observeCountryCodesChanges() {
        safeSubscribe {
            // Runs the refresh fully on the io scheduler and only logs the result, since nothing
            // here touches the view.
            countryCodesUseCase.refreshCountryCodes()
                .applyIoToIo()
                .subscribe(
                    { Timber.tag(TAG).i("country codes initialized") },
                    Timber.tag(TAG)::e
                )
        }

        safeSubscribe {
            // Each emitted country is pushed to the view; a country returned from the picker
            // arrives through onNewCountryCodeReturned instead.
            countryCodesUseCase.getCurrentCountry()
                .applyIoToMain()
                .subscribe(viewState::showCountryCode, Timber.tag(TAG)::e)
        }
    }

    private fun observeAuthValidationChanges() {
        // setup is called before subscribing to state and events.
        authValidationUseCase.setup()

        safeSubscribe {
            authValidationUseCase.state
                .applyIoToMain()
                .subscribe(
                    { state ->
                        Timber.tag(TAG).d(state.toString())
                        viewState.applyAuthButtonState(state.isValid)
                        // The when is exhaustive over warning types, so a new enum constant needs
                        // a branch here; NONE passes null to hide the warning.
                        val warning = when (state.warningMessageType) {
                            AuthValidationState.WarningMessageType.NONE -> null
                            AuthValidationState.WarningMessageType.PHONE_ERROR ->
                                resourceManager.getString(R.string.authorization_enter_number_warning)
                        }
                        viewState.applyAuthWarningState(warning)
                    }, Timber.tag(TAG)::e
                )
        }
        safeSubscribe {
            authValidationUseCase.events
                .applyIoToMain()
                .subscribe({ event ->
                    if (event is AuthValidationUseCase.Event.ShowSmsValidation) {
                        // Every other event type is ignored here.
                        sendSmsToPhoneNumber(event.phone)
                    }
                }, Timber.tag(TAG)::e)
        }
    }

    private fun clearCheckSmsData() {
        checkSmsUseCase.clearAuth()
        // Drops the auth DI component along with the stored SMS auth data.
        ComponentRegistry.instance.componentManager.clearAuthComponent()
    }

    private fun sendSmsToPhoneNumber(phone: String) {
        // The phone is formatted one way for analytics and another for the request below.
        analytics.trackEvent(Events.getPhoneScreenOk(phone.toAnalyticsPhone()))
        eventDurationTracker.startEvent(DurationEvent.AuthEvent())
        safeSubscribe {
            // This request is timed by the AuthEvent started just above; its failure is reported
            // through processDefaultErrors.
            checkSmsUseCase.requestSms(phone.toRequestPhone()).applyIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { showContent() }
                .subscribe(
                    {
                        viewState.showCheckSmsScreen()
                    }, {
                        processDefaultErrors(it)
                    }
                )
        }
    }

    fun navigateToEnterCode(phoneNumber: String) {
        // Forwards the externalAction this presenter was created with, so the code screen keeps
        // the pending action.
        router.navigate(AuthNavigationAction.SwitchToEnterCodeAction(phoneNumber, externalAction = externalAction))
    }

    private fun processDefaultErrors(throwable: Throwable) {
        // Passes defaultStringRes, where the Sber ID paths pass defaultNetworkStringRes, with the
        // same no-connection text.
        viewState.showError(
            throwable.getErrorMessage(
                resourceManager = resourceManager,
                crashReporter = crashReporter,
                tag = TAG,
                defaultStringRes = R.string.error_server_no_connection_text
            )
        )
        // Fails the AuthEvent started in sendSmsToPhoneNumber.
        eventDurationTracker.failAuthEvent(throwable)
    }

    private fun processAgreementErrors(throwable: Throwable) {
        // An unresolved host is shown as no connection; any other failure while loading rules
        // shows the generic agreement error.
        if (throwable is UnknownHostException) {
            viewState.showError(App.context.getString(R.string.error_server_no_connection_text))
        } else {
            viewState.showError(App.context.getString(R.string.authorization_error_open_agreements))
        }
    }

    companion object {
        /**
         * The tag is used for Timber logs and is passed to getErrorMessage with the crash
         * reporter.
         */
        private const val TAG = "AuthorizationPresenter"
        private const val MIME_EXTENSION_PDF = "pdf"
    }
}
