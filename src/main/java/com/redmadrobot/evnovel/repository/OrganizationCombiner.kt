/*
 * Builds a FullOrganization from an OrganizationWithWallet and the campaigns-and-gifts pair.
 * OrganizationRepository.getNearestOrganization calls it once both of its requests have succeeded.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.FullOrganization
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import io.reactivex.functions.BiFunction

object OrganizationCombiner : BiFunction<OrganizationWithWallet, Pair<List<MarketingCampaign>, List<Gift>>, FullOrganization>{

    override fun apply(
        t1: OrganizationWithWallet,
        t2: Pair<List<MarketingCampaign>, List<Gift>>
    ): FullOrganization {
        return combine(t1, t2)
    }

    fun combine(
        wallet: OrganizationWithWallet,
        campaignsAndGifts: Pair<List<MarketingCampaign>, List<Gift>>
    ): FullOrganization {
        // Arguments are positional: organization and wallet come from the first input, then
        // campaigns from the pair's first slot and gifts from its second.
        return FullOrganization(
            wallet.organization,
            wallet.wallet,
            campaignsAndGifts.first,
            campaignsAndGifts.second
        )
    }

}
