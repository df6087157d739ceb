/*
 * Campaign kinds; Gson maps the JSON string in each SerializedName to its constant.
 */
package ru.evnovel.guestapp.model.campaigns

import com.google.gson.annotations.SerializedName

enum class MarketingCampaignType {

    @SerializedName(value = "orderCampaign")
    ORDER_CAMPAIGN,
    @SerializedName(value = "referralCampaign")
    REFERRAL_CAMPAIGN,
    /**
     * The JSON value is singular, unlike the constant name.
     */
    @SerializedName(value = "stampCampaign")
    STAMPS_CAMPAIGN,
    @SerializedName(value = "informationCampaign")
    INFORMATION_CAMPAIGN
}
