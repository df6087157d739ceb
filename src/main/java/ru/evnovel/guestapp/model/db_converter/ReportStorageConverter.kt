/*
 * Converts analytics reports between the app model and the stored row. The row holds the time as
 * epoch milliseconds, and reading wraps it back into EvnovelDateTime. Both calls use named
 * arguments, so the order of the fields in them does not matter.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter
import com.redmadrobot.evnovel.model.analytics.report.BaseReport

import org.joda.time.DateTime

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.db.DBReport

object ReportStorageConverter {
    @TypeConverter
    fun fromDatabase(source: DBReport): BaseReport {
        // Reading always yields BaseReport.FullReport, filled from every stored field.
        return BaseReport.FullReport(
            eventType = source.eventType,
            time = EvnovelDateTime(DateTime(source.time)),
            errorText = source.errorText,
            organizationId = source.organizationId,
            mobileRequestId = source.mobileRequestId,
            serverRequest = source.serverRequest,
            serverResponse = source.serverResponse,
            stackInfo = source.stackInfo,
            errorCode = source.errorCode,
            duration = source.duration,
            metricName = source.metricName
        )
    }

    @TypeConverter
    fun toDatabase(source: BaseReport): DBReport {
        return DBReport(
            eventType = source.eventType,
            time = source.time.value.millis,
            stackInfo = source.stackInfo,
            serverResponse = source.serverResponse,
            serverRequest = source.serverRequest,
            mobileRequestId = source.mobileRequestId,
            organizationId = source.organizationId,
            metricName = source.metricName,
            errorText = source.errorText,
            errorCode = source.errorCode,
            duration = source.duration
        )
    }
}
