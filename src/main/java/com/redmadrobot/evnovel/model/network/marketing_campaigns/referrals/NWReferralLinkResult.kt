/*
 * Gson model of the outcome of a referral link, with a required status and optional campaign and
 * referrer details that stay null when the JSON omits them.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferralLinkStatus
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaignWithOrganization

data class NWReferralLinkResult(
    @SerializedName("status")
    val status: ReferralLinkStatus,
    @SerializedName("campaign")
    val campaignWithOrganization: NWMarketingCampaignWithOrganization? = null,
    @SerializedName("referrer")
    val referrer: NWReferrerUserInfo? = null
)
