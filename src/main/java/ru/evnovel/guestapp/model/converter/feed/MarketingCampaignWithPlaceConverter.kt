/*
 * Builds a campaign-with-place entry by requiring the id, the campaign and the restaurant through
 * getOrDie. It then converts the campaign with ShortMarketingCampaignsConverter and the restaurant
 * with ShortPlaceConverter. The list form maps each item and turns a null list into an empty one.
 */
package ru.evnovel.guestapp.model.converter.feed

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.campaigns.MarketingCampaignWithPlace
import ru.evnovel.guestapp.model.converter.ShortPlaceConverter
import ru.evnovel.guestapp.model.converter.campaigns.ShortMarketingCampaignsConverter
import ru.evnovel.guestapp.model.network.feed.NWMarketingCampaignWithPlace

object MarketingCampaignWithPlaceConverter {

    fun fromNetwork(source: NWMarketingCampaignWithPlace): MarketingCampaignWithPlace {
        return MarketingCampaignWithPlace(
                id = source.id.getOrDie("NWMarketingCampaignWithPlace.id"),
                marketingCampaign = source.campaign.getOrDie("NWMarketingCampaignWithPlace.campaign").let {
                    // The campaign's from time is set during this call, because
                    // ShortMarketingCampaignsConverter stamps it with the current time.
                    ShortMarketingCampaignsConverter.fromNetwork(it)
                },
                shortPlace = source.restaurant.getOrDie("NWMarketingCampaignWithPlace.restaurant").let {
                    ShortPlaceConverter.fromNetwork(it)
                }
        )
    }

    fun fromNetwork(list: List<NWMarketingCampaignWithPlace>?): List<MarketingCampaignWithPlace> =
            list?.map(::fromNetwork) ?: emptyList()

}
