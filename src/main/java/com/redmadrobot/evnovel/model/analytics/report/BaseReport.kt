/*
 * Defines the kinds of analytics report the app can raise, each a fixed shape over one shared set
 * of fields. The sealed base holds every field. Each subclass sets the event type and fills only
 * the fields its case has. The rest keep their defaults: empty strings for error text and stack,
 * null for the others. The field set matches NWReport's per-event fields, without the device and
 * user details.
 */
package com.redmadrobot.evnovel.model.analytics.report

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * Sealed, so every report is one of the five subclasses below, and a when over them can be
 * exhaustive.
 */
sealed class BaseReport(
    val eventType: NWReport.Type,
    val time: EvnovelDateTime,
    val errorText: String = "",
    val organizationId: String? = null,
    val mobileRequestId: String? = null,
    val serverRequest: String? = null,
    val serverResponse: String? = null,
    val stackInfo: String = "",
    val errorCode: String? = null,
    val duration: String? = null,
    val metricName: String? = null
) {
    /**
     * Passes every field through unchanged, including the event type, for callers that already
     * hold a complete set.
     */
    class FullReport(
        eventType: NWReport.Type,
        time: EvnovelDateTime,
        errorText: String,
        organizationId: String?,
        mobileRequestId: String?,
        serverRequest: String?,
        serverResponse: String?,
        stackInfo: String,
        errorCode: String?,
        duration: String?,
        metricName: String?
    ) : BaseReport(eventType, time,
        errorText, organizationId, mobileRequestId, serverRequest, serverResponse, stackInfo, errorCode, duration, metricName)

    /**
     * An error that carries a request and response pair but no error text or stack, so those two
     * stay empty.
     */
    class ResponseReport(
        time: EvnovelDateTime,
        mobileRequestId: String,
        serverRequest: String,
        serverResponse: String
    ) : BaseReport(NWReport.Type.ERROR, time,
        mobileRequestId = mobileRequestId, serverRequest = serverRequest, serverResponse = serverResponse)

    class RequestExceptionReport(
        time: EvnovelDateTime,
        errorText: String,
        mobileRequestId: String,
        serverRequest: String,
        stackInfo: String
    ) : BaseReport(NWReport.Type.ERROR, time, errorText = errorText,
        mobileRequestId = mobileRequestId, serverRequest = serverRequest, stackInfo = stackInfo)

    /**
     * A crash keeps only its text and stack; it has no request ids or organization.
     */
    class CrashReport(
        time: EvnovelDateTime,
        errorText: String,
        stackInfo: String
    ) : BaseReport(NWReport.Type.CRASH, time, errorText = errorText, stackInfo = stackInfo)

    /**
     * The arguments are positional: serverRequest and errorCode are passed as null, so only the
     * response side of the exchange is kept.
     */
    class MetricReport(
        time: EvnovelDateTime,
        errorText: String,
        organizationId: String?,
        mobileRequestId: String?,
        serverResponse: String,
        duration: String,
        metricName: String,
        stackInfo: String
    ) : BaseReport(NWReport.Type.METRIC, time,
        errorText, organizationId, mobileRequestId, null, serverResponse, stackInfo, null, duration, metricName)
}
