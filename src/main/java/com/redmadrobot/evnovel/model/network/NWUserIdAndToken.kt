/*
 * Gson DTO carrying a userId and token pair, each null when absent.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWUserIdAndToken(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("token")
    val token: String? = null
)
