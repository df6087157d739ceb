/*
 * Gson DTO holding NWTipsVariant entries plus defaultVariantIndex, minLimit and maxLimit; all are
 * nullable and nothing here checks their ranges.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWTipsLimits(
    @SerializedName("variants")
    val variants: List<NWTipsVariant>? = null,
    @SerializedName("defaultVariantIndex")
    val defaultVariantIndex: Int? = null,
    @SerializedName("maxLimit")
    val maxLimit: Int? = null,
    @SerializedName("minLimit")
    val minLimit: Int? = null
)
