/*
 * Contract for sending an analytics BaseReport, through either sendReport or sendReportNow.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.analytics.report.BaseReport

interface AnalyticsReporter {

    fun sendReport(baseReport: BaseReport)

    fun sendReportNow(baseReport: BaseReport)

}
