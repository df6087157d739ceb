/*
 * Gson request body carrying only a user id under key userId.
 */
package com.redmadrobot.evnovel.network.request.marketing_campaigns

import com.google.gson.annotations.SerializedName

data class MarketingCampaignReferrerRequest(
    @SerializedName("userId")
    val userId: String
)
