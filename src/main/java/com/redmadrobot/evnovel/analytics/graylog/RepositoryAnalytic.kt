/*
 * Routes analytics events that carry a report to an AnalyticsReporter repository, and silently
 * drops events without one. logEvent accepts only METRIC reports, while logError sends crash
 * reports through sendReport and metric or error reports through sendReportNow. Setting or
 * clearing the user id does nothing here.
 */
package com.redmadrobot.evnovel.analytics.graylog

import com.redmadrobot.evnovel.model.analytics.Analytic
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import com.redmadrobot.evnovel.model.analytics.report.NWReport
import com.redmadrobot.evnovel.repository2.AnalyticsReporter
import timber.log.Timber

class RepositoryAnalytic(private val repository: AnalyticsReporter) : Analytic {

    companion object {
        const val TAG = "GrayLogAnalytics"
    }

    override fun logEvent(event: AnalyticEvent) {
        // A report of any other type passed to logEvent is not stored; only a Timber error line is
        // written.
        event.report?.let {
            when (it.eventType) {
                NWReport.Type.METRIC -> storeReport(it)
                else -> Timber.tag(TAG).e("Incorrect event for logging metric")
            }
        }
    }

    override fun logError(event: AnalyticEvent) {
        event.report?.let {
            when (it.eventType) {
                NWReport.Type.CRASH -> storeCrashReport(it)
                NWReport.Type.METRIC -> storeReport(it)
                NWReport.Type.ERROR -> storeReport(it)
            }
        }
    }

    private fun storeReport(report: BaseReport){
        repository.sendReportNow(report)
    }

    /**
     * Crash reports are the only kind routed to sendReport rather than sendReportNow.
     */
    private fun storeCrashReport(report: BaseReport){
        repository.sendReport(report)
    }

    override fun setUserId(userId: String) {}

    override fun clearUserId() {}
}
