/*
 * Holds a user's progress in a stamp campaign as read by Gson: a stamp count and a list of gifts,
 * both nullable with null defaults.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.stamps

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGift

data class NWStampMarketingCampaignProgress(
    @SerializedName("stampCount")
    val stampCount: Int? = null,

    @SerializedName("gifts")
    val gifts: List<NWGift>? = null
)
