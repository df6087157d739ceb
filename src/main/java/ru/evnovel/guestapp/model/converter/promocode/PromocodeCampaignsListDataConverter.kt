/*
 * Unwraps the data envelope of a campaign-list response and converts each campaign with
 * PromocodeCampaignConverter.
 */
package ru.evnovel.guestapp.model.converter.promocode

import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.base.NWDataResponse
import com.redmadrobot.evnovel.model.network.promocode.NWPromocodeCampaignsListData

object PromocodeCampaignsListDataConverter {

    fun fromNetwork(source: NWDataResponse<NWPromocodeCampaignsListData>): List<PromocodeCampaign> {
        val data = source.data.getOrDie("NWPromocodeCampaignsListData")
        val campaigns = data.campaigns.getOrDie("NWPromocodeCampaignsListData.campaigns")

        // The result keeps the network order, and an empty campaigns array gives an empty list.
        return campaigns.map { campaign ->
            PromocodeCampaignConverter.fromNetwork(campaign)
        }
    }
}
