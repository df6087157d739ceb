package com.redmadrobot.evnovel.model.network

import com.google.gson.a.c_2 as SerializedName

/**
 * visits is null, not empty, when the key is missing.
 */
data class NWActiveVisitListResultData(
        @SerializedName(a = "visits")
        val visits: List<NWActiveVisit>? = null
)
