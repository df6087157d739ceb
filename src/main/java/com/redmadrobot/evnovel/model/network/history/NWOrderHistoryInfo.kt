/*
 * Order details that a history entry can point to: a string id, numeric number, OrderHistoryType
 * and closed flag.
 */
package com.redmadrobot.evnovel.model.network.history

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType

/**
 * Each field defaults to null, so a partial JSON order object still maps, leaving absent keys as
 * null.
 */
data class NWOrderHistoryInfo(
    @SerializedName("id") val id: String? = null,
    @SerializedName("number") val number: Int? = null,
    @SerializedName("orderType") val orderType: OrderHistoryType? = null,
    @SerializedName("isClosed") val isClosed: Boolean? = null
)
