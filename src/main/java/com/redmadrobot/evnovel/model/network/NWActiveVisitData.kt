package com.redmadrobot.evnovel.model.network

import com.google.gson.a.c_2 as SerializedName

/**
 * Wraps the order of a single active visit; null when absent.
 */
data class NWActiveVisitData(
        @SerializedName(a = "order")
        val order: NWOrder? = null
)
