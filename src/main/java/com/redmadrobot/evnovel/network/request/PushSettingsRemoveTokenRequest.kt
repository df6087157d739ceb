/*
 * Sends the old device token, with pushEnabled defaulting to false, the opposite of
 * PushSettingsRequest.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class PushSettingsRemoveTokenRequest(
        @field:SerializedName("oldDeviceToken") val oldDeviceToken: String,
        @SerializedName("pushEnabled") val pushEnabled: Boolean = false
)
