/*
 * Gson model of a loyalty calculation result, holding per-campaign results, bonus payment flags,
 * notifications, a bonus count and preview bonus info.
 */
package com.redmadrobot.evnovel.model.network.loyalty

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers must handle missing keys.
 */
data class NWLoyaltyResult(
    @SerializedName("marketingCampaignsResult")
    val marketingCampaignsResult: List<NWMarketingCampaignResult>? = null,
    @SerializedName("canBePaidWithBonuses")
    val canBePaidWithBonuses: Boolean? = null,
    @SerializedName("bonusesCanBeAdded")
    val bonusesCanBeAdded: Boolean? = null,
    @SerializedName("notifications")
    val notifications: NWLoyaltyNotifications? = null,
    @SerializedName("bonuses")
    val bonuses: Int? = null,
    @SerializedName("previewBonuses")
    val previewBonuses: NWBonusInfo? = null
)
