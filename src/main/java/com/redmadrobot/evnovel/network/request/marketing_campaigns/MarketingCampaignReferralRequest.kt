/*
 * Gson request body sending a user id with a link id.
 */
package com.redmadrobot.evnovel.network.request.marketing_campaigns

import com.google.gson.annotations.SerializedName

data class MarketingCampaignReferralRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("linkId")
    val linkId: String,
)
