/*
 * Error body with a code, an integer HTTP status, a message and a description, all nullable and
 * without defaults.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWError(
        @SerializedName("code")
        val code: String?,
        @SerializedName("httpStatusCode")
        val httpStatusCode: Int?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("errorDescription")
        val errorDescription: String?
)
