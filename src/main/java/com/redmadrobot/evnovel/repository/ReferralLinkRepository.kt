/*
 * Requests a referral link for a campaign through the authenticated API and keeps the last
 * successful result for later reads.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferralLinkResult
import com.redmadrobot.evnovel.model.converter.marketing_campaigns.ReferralsConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.marketing_campaigns.MarketingCampaignReferralRequest
import com.redmadrobot.evnovel.repository2.ReferralApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single

class ReferralLinkRepository(val api: ApiHolder<Api>,
                             authHolder: UserSession
) : BaseRepository(authHolder), ReferralApi {

    /**
     * Stays null until a request succeeds. A failed request leaves the earlier value unchanged,
     * and only this class can assign it.
     */
    override var referralLink: ReferralLinkResult? = null
        private set

    override fun createReferralLink(campaignId: String, linkId: String): Single<ReferralLinkResult> {
        return makeAuthRequestSingle {
            val request = MarketingCampaignReferralRequest(it, linkId)
            // The response is converted before it is cached, so referralLink holds the converted
            // result. Nothing is stored until the Single is subscribed and succeeds.
            api.provide().referralCampaignReferral(campaignId, request)
                    .map { ReferralsConverter.fromNetwork(it) }
                    .doOnSuccess { referralLink = it }
        }
    }

}
