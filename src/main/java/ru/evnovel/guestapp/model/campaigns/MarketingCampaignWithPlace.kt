/*
 * Pairs a short campaign with its place under a separate id.
 */
package ru.evnovel.guestapp.model.campaigns

import ru.evnovel.guestapp.model.place.ShortPlace

data class MarketingCampaignWithPlace(
    val id: String,
    val marketingCampaign: ShortMarketingCampaign,
    val shortPlace: ShortPlace
)
