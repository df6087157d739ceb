/*
 * Groups the phone-login calls of a sign-in screen with the analytics and duration-timing calls
 * that go with them. Network work is handed back as Rx Completable or Single from the session and
 * user repositories, and the caller subscribes to it. The tracking methods only send analytics
 * events and start, complete or fail named events in EventDurationTracker, which keeps any timing
 * state. markAgree is the one method that subscribes by itself.
 */
package com.redmadrobot.evnovel.auth.validation

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.extensions.applyIoToIo
import com.redmadrobot.evnovel.extensions.asHashedPhone
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.repository2.SessionApi
import com.redmadrobot.evnovel.repository2.SettingsApi
import com.redmadrobot.evnovel.repository2.UserApi
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException
import timber.log.Timber

class AuthUseCase(
    private val authRepository: SessionApi,
    private val eventDurationTracker: EventDurationTracker,
    private val infoRepository: SettingsApi,
    private val analytics: AnalyticsTracker,
    private val profileRepository: UserApi
) {

    /**
     * Returns the Completable from authRepository.requestLogout for this phone without changing
     * it, so nothing is sent until the caller subscribes.
     */
    fun requestSms(phone: String): Completable = authRepository.requestLogout(phone)

    fun verifySms(phoneNumber: String, code: String): Completable =
        authRepository.requestLoginWithCredentials(phoneNumber, code)

    fun clearAuth() = authRepository.clearSession()

    fun getUserInfo(): Single<UserInfo> = profileRepository.getUserInfo2()

    fun trackSmsCodeStart() {
        analytics.trackEvent(Events.SMS_CODE_START)
    }
    /**
     * The SMS-to-map-render timer is started only for a user who was not already logged in, so a
     * user already logged in never gets this event started here.
     */
    fun trackSmsCodeSuccess(isAlreadyLoggedIn: Boolean) {
        analytics.trackEvent(Events.SMS_CODE_SUCCESS)

        if (!isAlreadyLoggedIn) {
            eventDurationTracker.startEvent(DurationEvent.SmsToMapRenderEvent())
        }
    }

    fun trackPhoneAuthSuccess(phoneNumber: String) {
        eventDurationTracker.completeAuthEvent()
        // The phone number is hashed with asHashedPhone before it goes into the event. The Sber ID
        // path below passes null in its place.
        analytics.trackEvent(Events.getSuccessAuth(phoneNumber.asHashedPhone(), Events.AuthType.PHONE))
    }
    fun trackSberIdSuccess() {
        eventDurationTracker.completeSberIdRedirectToUserEvent()
        analytics.trackEvent(Events.getSuccessAuth(null, Events.AuthType.SBER_ID))
    }
    /**
     * The phone error event carries the code. The Sber ID variant passes null for it because it
     * has only a message.
     */
    fun trackPhoneAuthError(code: String, errorMessage: String) {
        analytics.trackEvent(Events.getErrorAuth(code, errorMessage, Events.AuthType.PHONE))
    }
    fun trackSberIdError(errorMessage: String) {
        analytics.trackEvent(Events.getErrorAuth(null, errorMessage, Events.AuthType.SBER_ID))
    }

    /**
     * Fails both the auth timer and the SMS-to-map-render timer with the same throwable.
     */
    fun trackError(throwable: Throwable) {
        eventDurationTracker.failAuthEvent(throwable)
        eventDurationTracker.failSmsToMapRenderEvent(throwable)
    }

    fun resendSms() {
        analytics.trackEvent(Events.SMS_CODE_REPEAT)
        // The running timers are failed with ResendSmsException before a new AuthEvent is started,
        // so the retry is timed on its own.
        trackError(XException.CustomException.ResendSmsException())
        eventDurationTracker.startEvent(DurationEvent.AuthEvent())
    }

    /**
     * Fire-and-forget: errors are logged, then turned into completion by onErrorComplete, so the
     * caller gets no result and sees no failure.
     */
    fun markAgree() {
        infoRepository.disableNotifications()
            .doOnError {
                Timber.tag("CheckSmsUseCase").e(it)
            }
            .onErrorComplete()
            .applyIoToIo()
            .subscribeIgnore {}
    }

    companion object {

    }
}
