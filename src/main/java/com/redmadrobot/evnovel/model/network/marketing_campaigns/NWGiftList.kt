/*
 * Gson wrapper mapping the JSON "data" array to a gift list.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.google.gson.annotations.SerializedName

data class NWGiftList(
    @SerializedName("data")
    val gifts: List<NWGift>
)
