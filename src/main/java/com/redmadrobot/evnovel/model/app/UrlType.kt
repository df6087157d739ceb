/*
 * URL kinds, with Gson names mapping JSON strings onto the constants.
 */
package com.redmadrobot.evnovel.model.app

import com.google.gson.annotations.SerializedName

enum class UrlType {
    UNKNOWN,
    @SerializedName("agreement")
    AGREEMENT,
    @SerializedName("privacy")
    PRIVACY,
    @SerializedName("personal")
    PERSONAL,
    @SerializedName("faq")
    FAQ,
    @SerializedName("marketingCampaignFaq")
    MARKETING_CAMPAIGN_FAQ,
    @SerializedName("offerBonusCard")
    OFFER_BONUS_CARD,
    @SerializedName("offerTicketDrink")
    OFFER_TICKET_DRINK
}
