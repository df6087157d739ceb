/*
 * Joins a short campaign with its restaurant NWShortPlace; id is the only non-nullable property,
 * and campaign and restaurant may be null.
 */
package ru.evnovel.guestapp.model.network.feed

import ru.evnovel.guestapp.model.network.NWShortPlace
import ru.evnovel.guestapp.model.network.campaign.NWShortMarketingCampaign

data class NWMarketingCampaignWithPlace(
    val id: String,
    val campaign: NWShortMarketingCampaign?,
    val restaurant: NWShortPlace?
)
