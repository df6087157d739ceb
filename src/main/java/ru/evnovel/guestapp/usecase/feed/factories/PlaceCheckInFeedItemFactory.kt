/*
 * Supplies the strategy for "flow_iam_here" template entries, turning the first template id into a
 * check-in item for the matching restaurant in the feed.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlaceCheckInFeedItem

internal object PlaceCheckInFeedItemFactory : PersonalFeedItemsFactory() {
    /**
     * Null is returned when ids is null or empty or the first id is not a key in restaurants; any
     * further ids are ignored.
     */
    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? = feedTemplateItem.ids?.firstOrNull()?.let { personalFeed.restaurants[it] }?.let(::PlaceCheckInFeedItem)

    override val feedItemType: String = "flow_iam_here"
    override val isExclusive: Boolean = true
}
