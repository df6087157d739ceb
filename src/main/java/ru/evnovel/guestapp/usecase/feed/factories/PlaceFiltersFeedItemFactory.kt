/*
 * Builds a place-filters feed item from a template entry by resolving its ids against the personal
 * feed's content filters, and labels the item with the entry's title.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import com.redmadrobot.evnovel.extensions.nullIfEmpty

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlaceFiltersFeedItem

object PlaceFiltersFeedItemFactory : PersonalFeedItemsFactory() {

    override val feedItemType: String
        get() = "filter_restaurants"
    override val isExclusive: Boolean
        get() = false

    /**
     * Ids with no matching filter are dropped and the rest keep their order, so ids [a, b, c] with
     * only a and c present yield two filters. A null ids list gives no item, and a null title
     * becomes an empty one.
     */
    public override fun buildFeedItems(
            feedTemplateItem: FeedTemplateItem,
            personalFeed: PersonalFeed,
            appFeedState: AppFeedState
    ): PersonalFeedItem? =
            feedTemplateItem.ids?.mapNotNull(personalFeed.contentFilters::get)?.nullIfEmpty()?.let { placeFilters ->
                PlaceFiltersFeedItem(feedTemplateItem.title.orEmpty(), placeFilters)
            }
}
