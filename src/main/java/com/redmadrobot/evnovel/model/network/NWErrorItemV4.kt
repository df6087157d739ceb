/*
 * One error entry in the V4 format, with a nullable code and message.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWErrorItemV4(
        @SerializedName("code")
        val code: String?,
        @SerializedName("message")
        val message: String?
)
