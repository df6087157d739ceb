/*
 * Holds one analytics report as a database row, where only the event type and time must be given,
 * and its companion names the table and the column for each field.
 */
package ru.evnovel.guestapp.model.db

import com.redmadrobot.evnovel.model.analytics.report.NWReport

/**
 * errorText and stackInfo default to empty strings and every other optional field to null, so a
 * report can be built from just its type and time.
 */
data class DBReport(
    val eventType: NWReport.Type,
    val time: Long,

    val errorText: String = "",
    val organizationId: String? = null,
    val mobileRequestId: String? = null,
    val serverRequest: String? = null,
    val serverResponse: String? = null,
    val stackInfo: String = "",
    val errorCode: String? = null,
    val duration: String? = null,
    val metricName: String? = null,
    ) {

    /**
     * const values are compile-time constants, so they can be used inside SQL strings.
     */
    companion object {
        const val TABLE_NAME = "table_reports"

        /**
         * Every column name shares the report_ prefix.
         */
        const val COLUMN_EVENT_TYPE = "report_event_type"
        const val COLUMN_TIME = "report_time"
        const val COLUMN_ERROR_TEXT = "report_error_text"
        const val COLUMN_ORG_ID = "report_organization_id"
        const val COLUMN_MOBILE_REQUEST_ID = "report_mobile_request_id"
        const val COLUMN_REQUEST = "report_request"
        const val COLUMN_RESPONSE = "report_response"
        const val COLUMN_STACK_INFO = "report_stack_info"
        const val COLUMN_ERROR_CODE = "report_error_code"
        const val COLUMN_DURATION = "report_duration"
        const val COLUMN_METRIC_NAME = "report_metric_name"
    }
}
