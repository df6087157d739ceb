package com.redmadrobot.plazius.network.request.promocode

import com.google.gson.annotations.SerializedName

/**
 * Body of the promo code campaign activation; orderId is null when no order is open.
 */
data class ActivatePromocodeCampaignRequest(
        @SerializedName("campaignId") val campaignId: String,
        @SerializedName("orderId") val orderId: String?
)
