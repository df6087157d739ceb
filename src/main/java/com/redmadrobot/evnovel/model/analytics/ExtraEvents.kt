/*
 * Factory for AnalyticEvent values. Each public function picks a category and a contour,
 * MetricaError or GrayLog, and wraps the given report; metricaErrorEvent also flattens its
 * optional arguments into an extra map. Only the private builders call the AnalyticEvent
 * constructor.
 */
package com.redmadrobot.evnovel.model.analytics

import com.redmadrobot.evnovel.model.analytics.report.BaseReport

object ExtraEvents {
    /**
     * These titles are the strings handed to AnalyticEvent, and each one equals its constant's
     * name.
     */
    private enum class Category(
        val title: String
    ) {
        Error("Error"),
        Metrica("Metrica"),
        Crash("Crash")
    }

    fun metricEvent(report: BaseReport): AnalyticEvent {
        return buildMetricEvent(Category.Metrica, report)
    }

    fun metricaErrorEvent(
        code: Int,
        apiCode: Int? = null,
        errorMessage: String? = null,
        metricName: String? = null,
        eventType: String? = null,
        userId: String? = null,
        userPhone: String? = null,
        organizationId: String? = null,
        serverResponse: String? = null,
        report: BaseReport? = null,
    ): AnalyticEvent {
        val category = Category.Error
        return buildMetricaErrorEvent(
            category,
            "error_occured",
            mutableMapOf<String, Any>().apply {
                put("code", code)
                apiCode?.let { put("api_code", it) }
                errorMessage?.let { put("error_message", it) }
                metricName?.let { put("metricName", it) }
                eventType?.let { put("eventType", it) }
                userId?.let { put("userId", it) }
                userPhone?.let { put("userPhone", it) }
                organizationId?.let { put("organizationId", it) }
                serverResponse?.let { put("serverResponse", it) }
            },
            report,
        )
    }

    /**
     * Crash and error reports differ only in category title; both go to the GrayLog contour.
     */
    fun unhandledException(report: BaseReport): AnalyticEvent {
        return buildGrayLogEvent(Category.Crash, report)
    }

    fun errorToGrayLog(report: BaseReport): AnalyticEvent {
        return buildGrayLogEvent(Category.Error, report)
    }

    private fun buildMetricaErrorEvent(
        category: Category,
        message: String,
        extra: Map<String, Any>? = null,
        report: BaseReport? = null,
    ): AnalyticEvent {
        return AnalyticEvent(
            AnalyticEvent.Contour.MetricaError,
            category.title,
            message,
            extra,
            report = report
        )
    }

    private fun buildGrayLogEvent(
        category: Category,
        report: BaseReport
    ): AnalyticEvent {
        return AnalyticEvent(
            AnalyticEvent.Contour.GrayLog,
            category.title,
            report = report
        )
    }

    /**
     * Builds the same GrayLog-contour event as buildGrayLogEvent and differs only in the category
     * it receives; metricEvent passes Metrica.
     */
    private fun buildMetricEvent(
        category: Category,
        report: BaseReport
    ): AnalyticEvent {
        return AnalyticEvent(
            AnalyticEvent.Contour.GrayLog,
            category.title,
            report = report
        )
    }
}
