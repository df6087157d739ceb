/*
 * Titled feed item holding a list of marketing campaigns with places, counting as one vertical
 * element whatever the list size.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.campaigns.MarketingCampaignWithPlace

data class MarketingCampaignsListFeedItem(
        val title: String,
        val marketingCampaigns: List<MarketingCampaignWithPlace>
) : NotVerticalListFeedItem
