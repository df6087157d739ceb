/*
 * Runs payment card binding as Rx Singles and reports each outcome to analytics and the duration
 * tracker. bindCard clears any existing binding and fetches the start and result URLs.
 * awaitBindResult then checks the bind status, and pollBindResult repeats that request while the
 * status stays in progress. mapBindResult turns the final status into a BindCardResult. Request
 * errors are tracked and turned into results instead of reaching the subscriber, and screenSource
 * must be set before any tracking runs.
 */
package com.redmadrobot.evnovel.cardbind

import android.util.Base64
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.event.cardLinkCancel
import com.redmadrobot.evnovel.model.analytics.event.cardLinkError
import com.redmadrobot.evnovel.model.analytics.event.cardLinkOpen
import com.redmadrobot.evnovel.model.analytics.event.cardLinkSuccess
import com.redmadrobot.evnovel.model.app.AuthData
import com.redmadrobot.evnovel.model.app.PaymentCardBindResult
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentCardBindingStatus
import com.redmadrobot.evnovel.repository2.PaymentMethodApi
import io.reactivex.Single
import java.net.URLEncoder
import java.nio.charset.Charset
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage

/**
 * Сценарий привязки карты.
 *
 * Использование:
 * 1) [bindCard] когда понадобилось привязать платежную карту получаем готовые урлы
 * 2) [awaitBindResult] проверяем, что карта действительно привязалась
 * 3) Обрабатываем [BindCardResult]
 */
class BindCardUseCase(
    private val paymentSourceRepository: PaymentMethodApi,
    private val resourceManager: ResourceProvider,
    private val analytics: AnalyticsTracker,
    private val eventDurationTracker: EventDurationTracker,
    private val crashReporter: CrashReporter
) {
    companion object {
        /**
         * Relative result-page path sent with the URL request in bindCard; TAG only labels
         * error-message lookups.
         */
        const val RESULT_PAGE_RELATIVE_URL = "android_card_bind/result"
        private const val TAG = "BindCardUseCase"
    }

    /**
     * Source label for every analytics event; reading it before assignment throws, and this
     * includes the error paths of bindCard and awaitBindResult.
     */
    lateinit var screenSource: String
    /** Привязываем карту, получаем url начала привязки и url результирующей страницы
     **/
    fun bindCard(orgId: String?): Single<BindCardScreenState> {
        // andThen requests the URLs only after unbindCard completes, so an unbind failure skips
        // the URL request and goes straight to the error branch.
        return paymentSourceRepository.unbindCard(orgId)
            .andThen(
                paymentSourceRepository.getBindCardUrls(
                    resultRelativePageUri = RESULT_PAGE_RELATIVE_URL,
                    orgId = orgId
                )
            )
            .doOnError { trackCardLinkError(it) }
            .mapResult(
                { BindCardScreenState.StartCardBinding(startUrl = it.startUrl, resultUrl = it.resultUrl) },
                {
                    // After tracking, a failure becomes a stub state carrying a readable message,
                    // not an Rx error.
                    BindCardScreenState.ShowStubAndError(
                        errorMessage = it.getErrorMessage(
                            resourceManager = resourceManager,
                            crashReporter = crashReporter,
                            tag = TAG
                        )
                    )
                }
            )
    }

    /**
     * Проверяет результат привязки карты, повторяя запрос, пока привязка в процессе
     */
    fun awaitBindResult(resultUrl: String, orgId: String?): Single<BindCardResult> {
        // The first check has no delay; later checks use the delay taken from the previous
        // response.
        return paymentSourceRepository.bindCard(nextRetryIn = 0L, orgId = orgId)
            // не более 8 повторных проверок, пока привязка в процессе
            .flatMap { firstResult -> pollBindResult(result = firstResult, retriesLeft = 8, orgId = orgId) }
            .doOnError { trackCardLinkError(it) }
            .mapResult(
                { result -> mapBindResult(result = result, resultUrl = resultUrl) },
                // при ошибке запроса предлагаем повторить проверку
                { BindCardResult.ShowErrorWithCheckRetry(resultUrl = resultUrl) }
            )
    }

    /**
     * Recursively re-requests while the status is IN_PROGRESS and retries remain, passing the
     * previous nextRetryMs as the delay. With 8 retries and every answer IN_PROGRESS, 9 requests
     * are made in all and the last IN_PROGRESS result is returned. Any other status stops at once,
     * and a failing request fails the whole chain.
     */
    fun pollBindResult(
        result: PaymentCardBindResult,
        retriesLeft: Int,
        orgId: String?
    ): Single<PaymentCardBindResult> {
        return if (
            result.paymentState == PaymentCardBindingStatus.IN_PROGRESS &&
            retriesLeft > 0
        ) {
            paymentSourceRepository.bindCard(
                nextRetryIn = result.nextRetryMs.toLong(),
                orgId = orgId
            ).flatMap { nextResult -> pollBindResult(nextResult, retriesLeft - 1, orgId) }
        } else {
            Single.just(result)
        }

    }

    /**
     * The when covers every status value, so a new one needs a branch here; only SUCCESS completes
     * the duration and logs success.
     */
    fun mapBindResult(result: PaymentCardBindResult, resultUrl: String): BindCardResult {
        return when (result.paymentState) {
            // Polling ran out while still in progress, so the user is offered another check
            // instead of a failure.
            PaymentCardBindingStatus.IN_PROGRESS -> BindCardResult.ShowErrorWithCheckRetry(resultUrl = resultUrl)
            PaymentCardBindingStatus.AUTH_REQUIRED -> {
                val authData = result.authData
                val threeDSecureError = authData?.let { data -> buildThreeDSecureStart(data, resultUrl) }
                // buildThreeDSecureStart never returns null, so this fallback runs only when
                // authData is null.
                threeDSecureError ?: run {
                    trackCardLinkError(UnknownError("Ошибка авторизации карты (3ds error): authData == null"))
                    BindCardResult.Failed
                }
            }
            PaymentCardBindingStatus.SUCCESS -> {
                completeDurationTracking()
                trackCardLinkSuccess()
                BindCardResult.Completed
            }
            PaymentCardBindingStatus.ERROR -> {
                trackCardLinkError(UnknownError(result.error ?: "Неизвестная ошибка"))
                BindCardResult.Failed
            }
        }
    }

    /**
     * For params a="1 2" and b="x&y" the raw data is a=1+2&b=x%26y, which is Base64-encoded and
     * returned as the bytes of that Base64 text; with null params the payload is null.
     */
    private fun buildThreeDSecureStart(data: AuthData, resultUrl: String): BindCardResult.Start3DSecure {
        val postDataBytes: ByteArray? = data.params?.let { params ->
            val charset = Charset.forName("UTF-8")
            // Names and values are URL-encoded before joining, so an '&' or '=' inside a value is
            // escaped.
            val pairs: List<String> = params.map { param ->
                "${URLEncoder.encode(param.name.toString(), "UTF-8")}=${URLEncoder.encode(param.value.toString(), "UTF-8")}"
            }
            val rawData = pairs.joinToString("&")
            // Base64.DEFAULT wraps long output and ends with a newline, so the payload bytes
            // contain line breaks.
            Base64.encodeToString(rawData.toByteArray(charset), Base64.DEFAULT).toByteArray(charset)
        }
        return BindCardResult.Start3DSecure(
            startUrl = data.uri.value,
            resultUrl = resultUrl,
            encodedPayload = postDataBytes
        )
    }

    // region analytics

    /** Пользователь открыл процесс привязки карты*/
    fun trackCardLinkOpen() {
        analytics.trackEvent(cardLinkOpen(screenSource))
    }

    /** Пользователь успешно привязал карту*/
    private fun trackCardLinkSuccess() {
        analytics.trackEvent(cardLinkSuccess(screenSource))
    }

    /** Пользователь отказался от привязки карты*/
    fun trackCardLinkCancel() {
        analytics.trackEvent(cardLinkCancel(screenSource))
    }

    /**
     * Fails the duration event, then logs an analytics error; XException failures also carry their
     * HTTP code.
     */
    private fun trackCardLinkError(throwable: Throwable) {
        reportToCrashReporter(throwable)
        val event: AnalyticEvent =
            if (throwable is XException) {
                cardLinkError(
                    source = screenSource,
                    code = throwable.httpCode,
                    message = throwable.getErrorMessage(
                        resourceManager = resourceManager,
                        crashReporter = crashReporter,
                        tag = TAG
                    )
                )
            } else {
                cardLinkError(
                    source = screenSource,
                    message = throwable.getErrorMessage(
                        resourceManager = resourceManager,
                        crashReporter = crashReporter,
                        tag = TAG
                    )
                )
            }
        analytics.trackEvent(event)
    }

    /**
     * Начал отслеживать длительность привязки карты
     */
    fun startCardAttachDuration() {
        // Starts the duration that a SUCCESS result completes and trackCardLinkError fails.
        eventDurationTracker.startEvent(DurationEvent.CardAttachEvent())
    }

    /**
     * Привязка карты успешно завершена
     */
    private fun completeDurationTracking() {
        eventDurationTracker.completeCardAttachEvent()
    }

    /**
     * Прекращает отслеживание длительности привязки карты из-за ошибки
     */
    private fun reportToCrashReporter(throwable: Throwable) {
        // Only marks the card-attach duration event as failed with the throwable.
        eventDurationTracker.failCardAttachEvent(throwable)
    }

    // endregion
}
