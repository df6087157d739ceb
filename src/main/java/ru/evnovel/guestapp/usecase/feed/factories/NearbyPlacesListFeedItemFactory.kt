/*
 * Builds a titled list of restaurants for "content_nearby_restaurants" template entries from the
 * feed's restaurants map; nothing in it checks distance or location.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import com.redmadrobot.evnovel.extensions.nullIfEmpty
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.NearbyPlacesListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

internal object NearbyPlacesListFeedItemFactory : PersonalFeedItemsFactory() {
    /**
     * Ids absent from restaurants are dropped and order is kept; with no matches the chain ends at
     * nullIfEmpty and no item appears. A null title becomes an empty string.
     */
    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? = feedTemplateItem.ids
        ?.mapNotNull { personalFeed.restaurants[it] }
        ?.nullIfEmpty()
        ?.let { NearbyPlacesListFeedItem(feedTemplateItem.title.orEmpty(), it) }

    override val feedItemType = "content_nearby_restaurants"
    override val isExclusive = true
}
