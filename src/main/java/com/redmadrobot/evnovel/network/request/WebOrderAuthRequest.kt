/*
 * Gson request body sending userId, organizationId and section under same-named JSON keys.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

data class WebOrderAuthRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("organizationId")
    val organizationId: String,
    @SerializedName("section")
    val section: String,
)
