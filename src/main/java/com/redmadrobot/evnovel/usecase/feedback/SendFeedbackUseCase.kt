/*
 * Validates the feedback form, sends feedback with device details, and reports email edits to
 * analytics. Each send first reads the current user from UserApi, then builds a Feedback record
 * from that user and the form data. It picks one of two repository calls depending on whether
 * images are attached. Failures come back as SendFeedbackResult values, and the two validation
 * methods only check the given strings.
 */
package com.redmadrobot.evnovel.usecase.feedback

import android.os.Build
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.isEmail
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.feedback.Feedback
import com.redmadrobot.evnovel.model.app.feedback.FeedbackInfo
import com.redmadrobot.evnovel.repository2.UserApi
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.utils.isNetworkException
import java.util.UUID

class SendFeedbackUseCase(
    private val profileRepository: UserApi,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Chains the user lookup and the request. A failure in either step goes through toSendResult,
     * so network problems become NetworkError and anything else UnknownError.
     */
    fun sendFeedback(feedbackInfo: FeedbackInfo): Single<SendFeedbackResult> {
        return getOrFallUserInfo()
            .flatMapCompletable { userInfo -> buildFeedbackRequest(userInfo, feedbackInfo) }
            .toSingle(
                { SendFeedbackResult.Success },
                ::toSendResult
            )
    }

    fun isFeedbackSendable(feedback: String, email: String): Boolean {
        // Same rules as validateFeedback, reduced to a boolean: true only for a non-blank message
        // with a valid email.
        if (feedback.isBlank() || !email.isEmail()) return false
        return true
    }

    fun validateFeedback(feedback: String, email: String): FeedbackValidation {
        // The email is checked before the message, so a bad email hides an empty message. isEmpty
        // tells a missing email from a malformed one: "" gives true, "abc" gives false.
        if (!email.isEmail()) {
            return FeedbackValidation.EmailError(isEmpty = email.isEmpty())
        }
        if (feedback.isBlank()) {
            return FeedbackValidation.FeedbackEmpty
        }
        return FeedbackValidation.FeedbackFilled
    }

    private fun buildFeedbackRequest(
        userInfo: UserInfo,
        feedbackInfo: FeedbackInfo
    ): Completable {
        // A fresh random id is made on every call, so repeated sends produce distinct records. The
        // device text joins manufacturer and product with a space.
        val feedback = Feedback(
            UUID.randomUUID().toString(),
            userInfo.phone,
            feedbackInfo.email,
            "${Build.MANUFACTURER} ${Build.PRODUCT}",
            "android",
            Build.VERSION.RELEASE,
            feedbackInfo.buildVersion,
            feedbackInfo.message,
            feedbackInfo.images
        )
        // With no images the request goes to sendFeedback; with one or more it goes to
        // saveFeedback.
        return if (feedbackInfo.images.isEmpty())
            profileRepository.sendFeedback(feedback)
        else
            profileRepository.saveFeedback(feedback)
    }

    private fun toSendResult(e: Throwable): SendFeedbackResult {
        return when (e.isNetworkException()) {
            true -> SendFeedbackResult.NetworkError
            else -> SendFeedbackResult.UnknownError
        }
    }

    private fun getOrFallUserInfo(): Single<UserInfo> {
        // Only the first emitted user value is taken. If the stream completes without one, the
        // Single fails.
        return profileRepository.observeUserInfo()
            .firstOrError()
            .map { it.getOrFall() }
    }

    fun trackEmailChange(email: String) {
        val isValid = email.isEmail()
        // Invalid emails are ignored without reading the user.
        if (!isValid) return

        safeSubscribe {
            getOrFallUserInfo().applyIoToMain()
                .subscribe({ user ->
                    val isResetEmail = user.email.isNullOrEmpty()
                    // Tracks only when the typed email differs from the stored one. A null or
                    // empty stored email gives "add", otherwise "change". Lookup errors are
                    // swallowed by the empty handler.
                    if (email != user.email) {
                        val action = if (isResetEmail) "add" else "change"
                        analytics.trackEvent(Events.feedbackEmailChangedEvent(action))
                    }
                }, { })
        }
    }
}
