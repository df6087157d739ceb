/*
 * Detail lookups for one organization by id, as Rx Singles. They return base info, info with a
 * wallet, its marketing campaigns, and campaigns paired with gifts. There is also a lookup for the
 * nearest organization to optional coordinates.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.FullOrganization
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import io.reactivex.Single

interface OrganizationDetailsApi {

    fun getOrganizationInfo(organizationId: String): Single<OrganizationInfo>

    fun getOrganizationWithWallet(organizationId: String): Single<OrganizationWithWallet>

    /**
     * The Pair's first list holds campaigns and the second holds gifts.
     */
    fun getCampaignsAndGifts(organizationId: String): Single<Pair<List<MarketingCampaign>, List<Gift>>>

    fun getOrganizationCampaigns(organizationId: String): Single<List<MarketingCampaign>>

    fun getNearestOrganization(lat: Double?, lon: Double?): Single<FullOrganization>
}
