/*
 * Builds a titled list of marketing campaigns for "content_marketing_campaigns" template entries
 * by resolving each template id in the feed's marketingCampaigns map.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import com.redmadrobot.evnovel.extensions.nullIfEmpty
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.MarketingCampaignsListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

internal object MarketingCampaignsListFeedItemFactory : PersonalFeedItemsFactory() {
    /**
     * Unmatched ids are skipped and the order of the found campaigns is kept. For example, ids [a,
     * b, c] with only a and c known give [a, c]. If none are found, nullIfEmpty stops the chain.
     */
    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? = feedTemplateItem.ids
        ?.mapNotNull { personalFeed.marketingCampaigns[it] }
        ?.nullIfEmpty()
        ?.let { MarketingCampaignsListFeedItem(feedTemplateItem.title.orEmpty(), it) }

    override val feedItemType = "content_marketing_campaigns"
    override val isExclusive = false
}
