/*
 * Holds wallet data read from JSON by Gson, with each property bound to the same-named key and
 * left null when that key is absent.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.common.Url

/**
 * Both ranks and each of its entries may be null, so readers must check every element.
 */
data class NWWallet(
    @SerializedName("currentRankName")
    val currentRankName: String? = null,
    @SerializedName("bonusPercentage")
    val bonusPercentage: Double? = null,
    @SerializedName("balance")
    val balance: Int? = null,
    @SerializedName("promoBonusBalance")
    val promoBonusBalance: Long? = null,
    @SerializedName("ranks")
    val ranks: List<NWRank?>? = null,
    @SerializedName("currentRank")
    val currentRank: NWCurrentRank? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("logoImageUrl")
    val logoImageUrl: Url? = null
)
