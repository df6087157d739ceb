/*
 * Single-visit payload whose order is an NWOrder, unlike the NWVisitOrder in a list entry.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName as SerializedName

data class NWActiveVisitData(
        @SerializedName("order")
        val order: NWOrder? = null
)
