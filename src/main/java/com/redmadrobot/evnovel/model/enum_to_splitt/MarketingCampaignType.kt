package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

/**
 * Codes start at "1", so the wire value is one more than the ordinal.
 */
enum class MarketingCampaignType {
    /**
     * Marketing campaign
     */
    @SerializedName("1")
    MARKETING_CAMPAIGN,
    /**
     * Copy of purchased promotion
     */
    @SerializedName("2")
    COPY_OF_PURCHASED_PROMOTION,
    /**
     * Marketing campaign, which can be bought
     */
    @SerializedName("3")
    MARKETING_CAMPAIGN_WHICH_CAN_BE_BOUGHT
}
