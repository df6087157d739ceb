/*
 * Gives each referral-link outcome its own subtype, so each case carries only its own data.
 * Success requires a referrer, CampaignOutOfDate carries only the campaign, and InvalidLink
 * carries nothing.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals

import com.redmadrobot.plazius.model.app.OrganizationInfo

sealed class ReferralLinkResultSafe {

    class Success(
        val campaign: MarketingCampaignReferral,
        val organization: OrganizationInfo?,
        val referrer: ReferrerUserInfo
    ) : ReferralLinkResultSafe()

    object InvalidLink : ReferralLinkResultSafe()

    class CampaignOutOfDate(
        val campaign: MarketingCampaignReferral
    ) : ReferralLinkResultSafe()

    class DontSatisfyConditions(
        val campaign: MarketingCampaignReferral,
        val organization: OrganizationInfo?
    ) : ReferralLinkResultSafe()

    /**
     * Unlike the other cases, organization is a var, so it can be replaced after construction.
     */
    class AlreadyRegistered(
        val campaign: MarketingCampaignReferral,
        var organization: OrganizationInfo?
    ) : ReferralLinkResultSafe()
}
