/*
 * Holds a nullable referral link and creates one for an organization and campaign.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferralLinkResult
import io.reactivex.Single

interface ReferralApi {

    val referralLink: ReferralLinkResult?

    fun createReferralLink(organizationId: String, campaignId: String): Single<ReferralLinkResult>
}
