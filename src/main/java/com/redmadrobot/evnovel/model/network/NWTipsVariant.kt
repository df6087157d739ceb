/*
 * Gson DTO mapping JSON "percent" to percentageOfOrderSum and "sum" to tipsSum, both nullable.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWTipsVariant(
    @SerializedName("percent")
    val percentageOfOrderSum: Int? = null,
    @SerializedName("sum")
    val tipsSum: Int? = null
)
