/*
 * Gson model of a referral campaign, giving the gift for the referrer, the gift for the referred
 * user and, optionally, the referrer's status.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerStatus
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGiftDescription

data class NWReferralMarketingCampaignDescriptor(
    @SerializedName("referrerStatus")
    val referrerStatus: ReferrerStatus? = null,
    @SerializedName("referrerGift")
    val referrerGift: NWGiftDescription,
    @SerializedName("referralGift")
    val referralGift: NWGiftDescription
)
