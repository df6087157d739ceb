/*
 * Top-level wrapper in which JSON "data" holds the visits container, which may be null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName as SerializedName

data class NWActiveVisitListResult(
        @SerializedName("data")
        val data: NWActiveVisitListResultData? = null
)
