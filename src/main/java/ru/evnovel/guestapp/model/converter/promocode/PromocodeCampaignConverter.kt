/*
 * Turns a network promocode campaign into the app model. Its marketing campaign is converted by
 * ShortMarketingCampaignsConverter and its place by the private overload below. Each required
 * field goes through getOrDie with a label naming its path in the response.
 */
package ru.evnovel.guestapp.model.converter.promocode

import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.promocode.NWPromocodeCampaign
import com.redmadrobot.evnovel.model.network.promocode.NWPromocodeCampaignPlaceInfo
import ru.evnovel.guestapp.model.converter.campaigns.ShortMarketingCampaignsConverter

object PromocodeCampaignConverter {

    fun fromNetwork(source: NWPromocodeCampaign): PromocodeCampaign {
        val mc = ShortMarketingCampaignsConverter.fromNetwork(
            source.marketingCampaign.getOrDie("NWPromocodeCampaign.marketingCampaign")
        )
        val place = fromNetwork(source.place.getOrDie("NWPromocodeCampaign.place"))

        return PromocodeCampaign(
            marketingCampaign = mc,
            place = place
        )
    }

    /**
     * Only the name is required here; logoUrl is copied exactly as received.
     */
    private fun fromNetwork(info: NWPromocodeCampaignPlaceInfo): PromocodeCampaignPlaceInfo {
        val name = info.name.getOrDie("NWPromocodeCampaign.place.name")

        return PromocodeCampaignPlaceInfo(name = name, logoUrl = info.logoUrl)
    }
}
