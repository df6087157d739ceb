/*
 * Sends analytics events and error reports to three backends that are created once when the
 * tracker is built. Each outgoing event has a timestamp and the app name added to its params
 * before it reaches every backend. The error methods turn requests, responses, throwables and
 * metrics into reports through ReportBuilder and send them as errors. Request and response
 * failures are also sent as ordinary error-occurred events, with the user id and hashed phone read
 * from secure storage.
 */
package com.redmadrobot.evnovel.analytics

import android.app.Application
import com.redmadrobot.analytics.init.AnalyticInitializerImpl
import com.redmadrobot.evnovel.analytics.appsflyer.AppsFlyerAnalyticInitializer
import com.redmadrobot.evnovel.analytics.dummy.DummyAnalyticInitializer
import com.redmadrobot.evnovel.analytics.report.ReportBuilder
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.ids.R
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.AnalyticInitializer
import com.redmadrobot.evnovel.model.analytics.ConfigurableAnalytics
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.analytics.ExtraEvents
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.repository2.AnalyticsReporter
import com.redmadrobot.evnovel.repository2.MapStorage
import java.io.IOException
import kotlin.concurrent.thread
import okhttp3.Request
import okhttp3.Response
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage

/**
 * Полномочия класса:
 * - Инициализировать и предоставлять необходимые репозитории аналитики
 * - Предоставлять методы для внедрения сервисами и UI для отслеживания отдельных аналитических событий
 * - Отправка метрик и ошибок в аналитические репозитории, в том числе на сервер грейлога
 */
class AnalyticsTracker(
    private val application: Application,
    repository: AnalyticsReporter,
    appsFlyerRepository: MapStorage,
    private val reportBuilder: ReportBuilder,
    private val persistentStorage: PersistentStorage,
    private val resourceManager: ResourceProvider,
    private val crashReporter: CrashReporter
) {

    /**
     * These follow the order of the initializers, and every event is passed to them in that order.
     */
    private val trackers: Collection<ConfigurableAnalytics>
    private val appName: String

    init {
        val appsFlyerApiKey = application.getString(R.string.appsflyer_api_key)

        val initializers = listOf<AnalyticInitializer>(
            AppsFlyerAnalyticInitializer(appsFlyerApiKey, appsFlyerRepository),
            DummyAnalyticInitializer(),
            AnalyticInitializerImpl(repository)
        )
        // init(application) runs once per initializer, while the tracker is being built.
        trackers = initializers
            .map{ it.init(application) }
        appName = application.getString(R.string.analytics_app_name)
    }

    fun reportUnhandledException(throwable: Throwable) {
        val report = reportBuilder.buildCrashReport(throwable)
        logError(ExtraEvents.unhandledException(report))
    }

    fun reportRequestError(request: Request, throwable: Throwable, mobileRequestId: String) {
        // Each call starts a new thread, so building and sending the report never blocks the
        // caller, and any exception raised there does not reach the caller.
        thread {
            val report = reportBuilder.buildRequestExceptionReport(
                request,
                throwable,
                mobileRequestId
            )
            logError(ExtraEvents.errorToGrayLog(report))
            // The HTTP code is 0 because this path has no response; the user id becomes an empty
            // string when none is stored.
            trackEvent(
                Events.errorOccuredEvent(
                    code = 0,
                    apiCode = report.errorCode?.toInt(),
                    errorMessage = report.errorText,
                    eventType = report.eventType.toString(),
                    userId = persistentStorage.secureStorage().userId ?: "",
                    userPhone = persistentStorage.secureStorage().hashedPhone,
                    serverRequest = report.serverRequest
                )
            )
        }
    }

    /**
     * Unlike reportRequestError, this runs on the caller's thread; the throws declaration is for
     * Java callers.
     */
    @Throws(IOException::class)
    fun reportResponseError(response: Response, mobileRequestId: String) {
        val report = reportBuilder.buildResponseReport(response, mobileRequestId)
        logError(ExtraEvents.errorToGrayLog(report))
        trackEvent(
            Events.errorOccuredEvent(
                code = response.code(),
                apiCode = report.errorCode?.toInt(),
                errorMessage = report.errorText,
                eventType = report.eventType.toString(),
                userId = persistentStorage.secureStorage().userId ?: "",
                userPhone = persistentStorage.secureStorage().hashedPhone,
                serverRequest = report.serverRequest,
                serverResponse = report.serverResponse
            )
        )
    }

    fun reportMetric(
        time: Long,
        metricName: String,
        params: Map<String, String>? = null,
        throwable: Throwable? = null
    ) {
        val report = reportBuilder.buildMetricReport(time, metricName, params, throwable)
        // A failed metric with an XException becomes a metric error event carrying its HTTP and
        // server codes, and any other throwable becomes a generic error report; both go through
        // logError. A metric with no throwable is sent as a normal event.
        if (throwable != null) {
            val event = if (throwable is XException) {
                ExtraEvents.metricaErrorEvent(
                    code = throwable.httpCode,
                    apiCode = throwable.serverErrorCode,
                    errorMessage = throwable.getErrorMessage(resourceManager, crashReporter, "Analytics"),
                    metricName = report.metricName,
                    eventType = report.eventType.toString(),
                    userId = persistentStorage.secureStorage().userId ?: "",
                    userPhone = persistentStorage.secureStorage().hashedPhone,
                    organizationId = report.organizationId,
                    serverResponse = report.serverResponse,
                    report = report
                )
            } else ExtraEvents.errorToGrayLog(report)
            logError(event)
        } else {
            trackEvent(ExtraEvents.metricEvent(report))
        }
    }

    fun trackAppLaunch(type: Events.AppLaunchType) {
        trackEvent(Events.appLaunch(type.toString()))
    }

    fun trackEvents(events: List<AnalyticEvent>) = events.forEach { event ->
        trackEvent(event)
    }

    fun trackEvent(event: AnalyticEvent) {
        // The params are enriched once, and each tracker then receives a copy of the event that
        // carries them.
        val enrichedParams = enrichParams(event.params)
        trackers.forEach { tracker ->
            tracker.logEvent(event.copy(params = enrichedParams))
        }
    }

    fun setUserId(userId: String) {
        trackers.forEach { it.setUserId(userId) }
    }

    fun clearUserId() {
        trackers.forEach { it.clearUserId() }
    }

    /**
     * Follows the same enrichment and fan-out as trackEvent but calls each backend's logError.
     */
    private fun logError(event: AnalyticEvent) {
        val enrichedParams = enrichParams(event.params)
        trackers.forEach {
            it.logError(event.copy(params = enrichedParams))
        }
    }

    private fun enrichParams(params: Map<String, Any?>?): Map<String, Any?> {
        val extraParams = mapOf<String, Any?>(
            "timestamp" to System.currentTimeMillis(),
            "app" to appName
        )
        // Keys from extraParams replace equal keys already in params. For example, {"screen" to
        // "menu"} becomes screen, timestamp and app, while null params give only timestamp and
        // app.
        return params?.plus(extraParams) ?: extraParams
    }

    companion object
}
