/*
 * Converts a BaseReport into the NWReport network model by copying the report's own fields and
 * adding device and user context: the platform, SDK level, the secure Android ID, the hashed phone
 * and user id from secure storage, a correlation id from storage and the app name from resources.
 */
package com.redmadrobot.evnovel.analytics.report

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import com.redmadrobot.evnovel.model.analytics.report.NWReport
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.push.ResourceProvider

class ReportMapper(
        private val storage: PersistentStorage,
        private val resourceManager: ResourceProvider,
        private val context: Context,
) {

    @SuppressLint("HardwareIds")
    fun toNwReport(report: BaseReport): NWReport {
        return NWReport(
                report.eventType,
                report.time,
                storage.storage().getAndIncrementCorrelationId(),
                "ANDROID",
                Build.VERSION.SDK_INT.toString(),
                590.toString(),
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "",
                storage.secureStorage().hashedPhone ?: "",
                storage.secureStorage().userId.orEmpty(),
                report.errorText,
                report.organizationId,
                report.mobileRequestId,
                report.serverRequest,
                report.serverResponse,
                report.stackInfo,
                report.errorCode,
                report.duration,
                report.metricName,
                resourceManager.getString(AppResources.StringRes.analytics_app_name)
        )
    }
}
