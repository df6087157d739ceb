/*
 * Rank details for a history entry, holding only a nullable integer index.
 */
package com.redmadrobot.evnovel.model.network.history

import com.google.gson.annotations.SerializedName

data class NWRankHistoryInfo(
    @SerializedName("index") val index: Int? = null
)
