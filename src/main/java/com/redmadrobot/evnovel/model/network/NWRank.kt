/*
 * Gson-bound rank record: the JSON name maps to rankName, while bonusPercentage,
 * accumulateToAchieve and index keep their keys, and missing keys stay null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWRank(
    @SerializedName("name")
    val rankName: String? = null,
    @SerializedName("bonusPercentage")
    val bonusPercentage: Double? = null,
    @SerializedName("accumulateToAchieve")
    val accumulateToAchieve: Int? = null,
    @SerializedName("index")
    val index: Int? = null
)
