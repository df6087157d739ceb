/*
 * Gson model of a notification that holds only a nullable message string.
 */
package com.redmadrobot.evnovel.model.network.loyalty

import com.google.gson.annotations.SerializedName

data class NWSimpleNotification(
    @SerializedName("message")
    val message: String? = null
)
