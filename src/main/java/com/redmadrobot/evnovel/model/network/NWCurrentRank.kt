/*
 * Gson model of the current rank: an index, an accumulated count and a nested confirmation, each
 * nullable.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWCurrentRank(
    @SerializedName("index")
    val index: Int? = null,
    @SerializedName("accumulated")
    val accumulated: Int? = null,
    @SerializedName("confirmation")
    val confirmation: NWRankConfirmation? = null
)
