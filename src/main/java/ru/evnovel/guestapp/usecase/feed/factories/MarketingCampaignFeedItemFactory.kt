/*
 * Turns a "content_marketing_campaign" template entry into one campaign item by looking up the
 * first template id in the feed's marketingCampaigns map.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.MarketingCampaignFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

internal object MarketingCampaignFeedItemFactory : PersonalFeedItemsFactory() {
    /**
     * Null comes back when ids is null or empty or the first id is missing from the map; extra ids
     * are never consulted.
     */
    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? =
        feedTemplateItem.ids?.firstOrNull()?.let { personalFeed.marketingCampaigns[it] }
            ?.let(::MarketingCampaignFeedItem)

    override val feedItemType: String = "content_marketing_campaign"
    override val isExclusive: Boolean = false
}
