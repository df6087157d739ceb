/*
 * Holds the raw result of resolving a referral link: a status plus an optional campaign and
 * referrer.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals

import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganization

data class ReferralLinkResult(
    val status: ReferralLinkStatus,
    val campaign: MarketingCampaignWithOrganization? = null,
    val referrer: ReferrerUserInfo? = null
)
