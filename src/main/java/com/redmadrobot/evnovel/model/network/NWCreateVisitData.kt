/*
 * Gson model of a created visit: its id, numeric barcode and order, each nullable and null by
 * default.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWCreateVisitData(
        @SerializedName("visitId")
        val visitId: String? = null,
        @SerializedName("barcode")
        val barcode: Int? = null,
        @SerializedName("order")
        val order: NWVisitOrder? = null
)
