/*
 * Fetches referrer data for a campaign and caches the result for the most recently fetched
 * campaign only, keyed by campaign id.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerData
import com.redmadrobot.evnovel.model.converter.marketing_campaigns.ReferralsConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.marketing_campaigns.MarketingCampaignReferrerRequest
import com.redmadrobot.evnovel.repository2.ReferrerApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single

class ReferrerRepository(
        val api: ApiHolder<Api>, authHolder: UserSession
) : BaseRepository(authHolder), ReferrerApi {

    /**
     * Holds a single campaign id with its data. A successful fetch for another campaign overwrites
     * it.
     */
    private var cachedReferrerData: Pair<String, ReferrerData>? = null

    override fun getReferrerData(campaignId: String): Single<ReferrerData> {
        // A cache hit skips the network. For example, the calls "a", "a" make one request if the
        // first succeeds, while "a", "b", "a" make three.
        return if (campaignId == cachedReferrerData?.first) {
            Single.just(cachedReferrerData?.second)
        } else {
            makeAuthRequestSingle { userId ->
                val request = MarketingCampaignReferrerRequest(userId)
                // The converter reads the response's data field. The cache is written only in
                // doOnSuccess, so an error keeps the old entry.
                api.provide().referralCampaignReferrer(campaignId, request)
                        .map { ReferralsConverter.fromNetwork(it.data) }
                        .doOnSuccess { cachedReferrerData = Pair(campaignId, it) }
            }
        }
    }

}
