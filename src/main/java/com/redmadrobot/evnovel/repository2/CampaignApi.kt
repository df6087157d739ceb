/*
 * Campaign lookups as Rx Singles. One returns a page of nearby campaigns with their organizations,
 * chosen by offset and limit with optional coordinates. The other returns a single campaign by id.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import io.reactivex.Single

interface CampaignApi {

    fun getNearbyCampaigns(offset: Int,
                           limit: Int,
                           lat: Double?,
                           lon: Double?): Single<List<MarketingCampaignWithOrganizationSafe>>

    fun getCampaign(campaignId: String): Single<MarketingCampaign>
}
