/*
 * Packs the campaigns list and the gifts list into one Pair without changing either, so Single.zip
 * in OrganizationRepository.getCampaignsAndGifts can merge the two requests.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import io.reactivex.functions.BiFunction

object CampaignsAndGiftsCombiner : BiFunction <List<MarketingCampaign>, List<Gift>, Pair<List<MarketingCampaign>, List<Gift>>> {

    override fun apply(t1: List<MarketingCampaign>, t2: List<Gift>): Pair<List<MarketingCampaign>, List<Gift>> {
        return combine(t1, t2)
    }

    fun combine(
        campaigns: List<MarketingCampaign>,
        gifts: List<Gift>
    ): Pair<List<MarketingCampaign>, List<Gift>> {
        // The first slot holds campaigns and the second holds gifts, which is the order
        // OrganizationCombiner reads them in.
        return Pair(campaigns, gifts)
    }

}
