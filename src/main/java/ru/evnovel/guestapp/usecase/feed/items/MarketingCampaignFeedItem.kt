/*
 * Feed item wrapping one marketing campaign with its place, compared by value.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.campaigns.MarketingCampaignWithPlace

data class MarketingCampaignFeedItem(
        val marketingCampaign: MarketingCampaignWithPlace
) : NotVerticalListFeedItem
