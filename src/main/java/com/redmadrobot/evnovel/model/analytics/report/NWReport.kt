/*
 * Holds one report event in the shape Gson serializes to JSON, with each property's key set by its
 * SerializedName annotation. The device and app details default from the running build. Only the
 * type, time and device id have no default and must be given.
 */
package com.redmadrobot.evnovel.model.analytics.report

import android.os.Build
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * osVersion comes from the SDK level, so API 33 gives "33". appVersion is the string "590" unless
 * passed. messageId is the only mutable field and starts at -1.
 */
class NWReport(
    @SerializedName("eventType") val eventType: Type,
    @SerializedName("timeStamp") val time: EvnovelDateTime,
    @SerializedName("correlationId") var messageId: Int = -1,
    @SerializedName("osType") val os: String = "ANDROID",
    @SerializedName("osVersion") val androidVersion: String = Build.VERSION.SDK_INT.toString(),
    @SerializedName("appVersion") val appVersion: String = 590.toString(),
    @SerializedName("deviceId") val androidId: String,
    @SerializedName("userPhone") val userPhone: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("userError") val errorText: String = "",
    @SerializedName("organizationId") val organizationId: String? = null,
    @SerializedName("mrid") val mobileRequestId: String? = null,
    @SerializedName("serverRequest") val serverRequest: String? = null,
    @SerializedName("serverResponse") val serverResponse: String? = null,
    @SerializedName("stackInfo") val stackInfo: String = "",
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("metricName") val metricName: String? = null,
    @SerializedName("appName") val appName: String? = null
) : Serializable {
    /**
     * Serialized as lowercase "error", "crash" or "metric".
     */
    enum class Type {
        @SerializedName("error") ERROR,
        @SerializedName("crash") CRASH,
        @SerializedName("metric") METRIC
    }
}
