/*
 * Holds the JSON "visits" array, which is null rather than empty when the key is missing.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName as SerializedName

data class NWActiveVisitListResultData(
        @SerializedName("visits")
        val visits: List<NWActiveVisit>? = null
)
