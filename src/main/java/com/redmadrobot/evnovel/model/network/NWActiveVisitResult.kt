/*
 * Top-level wrapper for a single active visit, whose "data" may be null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName as SerializedName

data class NWActiveVisitResult(
        @SerializedName("data")
        val data: NWActiveVisitData? = null
)
