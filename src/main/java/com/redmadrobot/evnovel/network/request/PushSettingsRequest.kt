/*
 * Registers a user's device token; token and shouldReceive go out as deviceToken and pushEnabled,
 * and the latter defaults to true.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class PushSettingsRequest(
        @field:SerializedName("userId") val userId: String,
        @field:SerializedName("deviceToken") val token: String,
        @field:SerializedName("pushEnabled") val shouldReceive: Boolean = true
)
