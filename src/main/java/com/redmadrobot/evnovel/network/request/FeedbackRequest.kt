/*
 * Bundles a feedback message with the user's contact details and the device, platform and app
 * version info; only email may be null.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class FeedbackRequest(
        @field:SerializedName("id") val feedbackId: String,
        @field:SerializedName("userId") val deviceId: String,
        @field:SerializedName("userPhone") val phoneNumber: String,
        @field:SerializedName("userEmail") val email: String?,
        @field:SerializedName("deviceModel") val deviceModel: String,
        @field:SerializedName("platform") val platform: String,
        @field:SerializedName("platformVersion") val platformVersion: String,
        @field:SerializedName("appVersion") val appVersion: String,
        @field:SerializedName("message") val message: String
)
