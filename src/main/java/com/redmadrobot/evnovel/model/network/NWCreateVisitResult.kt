/*
 * Holds the created visit under the JSON key "data", null when absent.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWCreateVisitResult(
    @SerializedName("data")
    val data: NWCreateVisitData? = null
)
