/*
 * Drives the SMS code screen of phone sign-in. On first view attach it records the start event and
 * runs a 60-second countdown that sends the view a minutes:seconds label and then reports expiry.
 * checkSms verifies the code, loads user info and picks the next start screen. resendSms requests
 * a new code and restarts the countdown. Both run through safeSubscribe, show loading while active
 * and send failures to handleError, which turns each error type into a view message and analytics
 * events.
 */
package com.redmadrobot.plazius.auth.presenter

import android.os.CountDownTimer
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.plazius.BuildConfig
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.view.auth.SmsCodeView
import io.reactivex.Single
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R

@InjectViewState
class CheckSmsPresenter(private val phoneNumber: String,
                        val externalAction: ExternalAction?) : com.redmadrobot.plazius.presentation.presenters.BasePresenter<SmsCodeView>() {

    companion object {}

    init {
        // Fills the @Inject fields below during construction, before any view callback can use
        // them.
        ComponentRegistry.instance.componentManager.getAuthComponent().inject(this)
    }

    @Inject
    lateinit var checkSmsUseCase: com.redmadrobot.evnovel.auth.validation.AuthUseCase
    @Inject
    lateinit var resourceManager: ResourceProvider
    @Inject
    lateinit var startRouter: StartRouter
    @Inject
    lateinit var crashReporter: CrashReporter

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        checkSmsUseCase.trackSmsCodeStart()
        startDelayTimer()
    }

    private fun startDelayTimer() {
        object : CountDownTimer(60000L, 1000L) {
            override fun onFinish() {
                viewState.onDelayTimeExpired()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left are split into minutes and seconds, each zero-padded: 59000
                // ms gives 59 s, shown as 00:59, and 60000 ms gives 01:00.
                viewState.updateDelayTime(String.format("%02d:%02d", (millisUntilFinished / 1000) / 60, (millisUntilFinished / 1000) % 60))
            }
        }.start()
    }

    fun checkSms(phoneNumber: String, code: String) {
        // The success event is sent with the build flag before the code is verified.
        checkSmsUseCase.trackSmsCodeSuccess(BuildConfig.X_BUILD)
        safeSubscribe {
            // Because of the defer, getUserInfo is only called after verifySms finishes without
            // error; a verification error skips it and goes to handleError with the entered code.
            checkSmsUseCase.verifySms(phoneNumber, code)
                    .andThen(Single.defer { checkSmsUseCase.getUserInfo() })
                    .applyIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .doFinally { viewState.showContent() }
                    .subscribe({
                        viewState.hideKeyboard()
                        checkSmsUseCase.trackPhoneAuthSuccess(phoneNumber)

                        // X builds mark the agreement and send a user with a null or blank name to
                        // name entry first; other builds always go straight to the perform action,
                        // and externalAction is passed on in every case.
                        if (BuildConfig.X_BUILD) {
                            checkSmsUseCase.markAgree()
                            if (it.name.isNullOrBlank()) {
                                startRouter.navigate(StartNavigationAction.SwitchToEnterNameAction(externalAction))
                            } else {
                                startRouter.navigate(StartNavigationAction.SwitchToPerformAction(externalAction))
                            }
                        } else startRouter.navigate(StartNavigationAction.SwitchToPerformAction(externalAction))
                    }, {
                        // Passing the code lets handleError record it with the auth error event.
                        handleError(it, code)
                    })
        }
    }

    /**
     * Picks the message by error type: network failures go to the general error, a wrong code goes
     * to the SMS field, and too many attempts sends the user back to the auth screen. code is null
     * for resend failures, so no auth-error event is recorded for them, while trackError runs for
     * every error.
     */
    private fun handleError(error: Throwable, code: String? = null) {
        when (error) {
            is ConnectException, is SocketTimeoutException -> {
                viewState.showError(resourceManager.getString(R.string.authorization_check_sms_error_unable_to_connect))
            }

            is UnknownHostException -> {
                viewState.showError(resourceManager.getString(R.string.error_server_no_connection_text))
            }

            is XException -> {
                if (code != null) {
                    checkSmsUseCase.trackPhoneAuthError(code, error.getErrorMessage(resourceManager, crashReporter, "AuthorizationCheckSmsPresenter"))
                }

                // Any XException other than these two subtypes falls through to the generic
                // message.
                when (error) {
                    is XException.AuthException.WrongPassWordException -> {
                        viewState.showErrorSms(error.getErrorMessage(resourceManager, crashReporter, "AuthorizationCheckSmsPresenter"))
                    }

                    is XException.AuthException.AttemptsCountExceededException -> {
                        viewState.returnErrorToAuthActivity(resourceManager.getString(R.string.authorization_check_sms_30_sec_delay))
                    }

                    else -> {
                        viewState.showError(error.getErrorMessage(resourceManager, crashReporter, "AuthorizationCheckSmsPresenter"))
                    }
                }
            }

            else -> {
                viewState.showError(error.getErrorMessage(resourceManager, crashReporter, "AuthorizationCheckSmsPresenter"))
            }
        }

        checkSmsUseCase.trackError(error)
    }

    fun resendSms() {
        // The use case's resendSms is called before the request starts, whatever the request's
        // outcome.
        checkSmsUseCase.resendSms()
        safeSubscribe {
            checkSmsUseCase.requestSms(phoneNumber)
                    .applyIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .doFinally { viewState.showContent() }
                    .subscribe({
                        // On success the entered state is cleared and the countdown starts again
                        // from 60 seconds.
                        viewState.clearState()
                        viewState.showMessage(R.string.authorization_check_sms_resend_success)
                        startDelayTimer()
                    }, {
                        handleError(it)
                    })
        }
    }
}
