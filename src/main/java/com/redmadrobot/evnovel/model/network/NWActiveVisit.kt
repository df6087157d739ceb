/*
 * Gson model of one active visit; JSON "id" fills visitId, and either field may be null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName as SerializedName

data class NWActiveVisit(
        @SerializedName("id")
        val visitId: String? = null,

        @SerializedName("order")
        val order: NWVisitOrder? = null)
