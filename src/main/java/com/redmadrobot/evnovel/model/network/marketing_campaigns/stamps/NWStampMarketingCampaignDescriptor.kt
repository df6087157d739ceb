/*
 * Gson model of a stamp campaign's JSON, holding gift settings, the user's progress object and a
 * conditions string; each field is nullable and defaults to null.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.stamps

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGiftSettings

data class NWStampMarketingCampaignDescriptor(

    @SerializedName("giftSettings")
    val giftSettings: List<NWGiftSettings>? = null,

    @SerializedName("userProgress")
    val userProgress: NWStampMarketingCampaignProgress? = null,

    @SerializedName("stampReceivingConditions")
    val stampReceivingConditions: String? = null
)
