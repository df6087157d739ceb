/*
 * Gson model of one campaign's share of a loyalty result, pairing the campaign with its
 * notifications, gifts, new stamp count and bonus info.
 */
package com.redmadrobot.evnovel.model.network.loyalty

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGift
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaign

/**
 * Reuses NWMarketingCampaign and NWGift from the marketing campaigns package, and all fields
 * default to null.
 */
data class NWMarketingCampaignResult(
    @SerializedName("marketingCampaign")
    val marketingCampaign: NWMarketingCampaign? = null,
    @SerializedName("notifications")
    val notifications: List<NWMarketingCampaignNotification>? = null,
    @SerializedName("gifts")
    val gifts: List<NWGift>? = null,
    @SerializedName("newStampsCount")
    val newStampsCount: Int? = null,
    @SerializedName("bonuses")
    val bonuses: NWBonusInfo? = null
)
