/*
 * Wraps the nullable list of promocode campaigns read from the JSON key "campaigns".
 */
package com.redmadrobot.evnovel.model.network.promocode

import com.google.gson.annotations.SerializedName

data class NWPromocodeCampaignsListData(

    @SerializedName("campaigns")
    val campaigns: List<NWPromocodeCampaign>?
)
