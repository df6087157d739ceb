/*
 * Builds a places-list feed item from a template entry by resolving its ids against the personal
 * feed's restaurants, and labels the item with the entry's title.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import com.redmadrobot.evnovel.extensions.nullIfEmpty

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlacesListFeedItem

object PlacesListFeedItemFactory : PersonalFeedItemsFactory() {

    override val feedItemType: String
        get() = "content_restaurants"
    override val isExclusive: Boolean
        get() = false

    /**
     * Ids missing from restaurants are skipped and order is kept, so ids [1, 2] with only 2
     * present give a one-place list. Null ids give null, and a null title becomes empty.
     */
    public override fun buildFeedItems(
            feedTemplateItem: FeedTemplateItem,
            personalFeed: PersonalFeed,
            appFeedState: AppFeedState
    ): PersonalFeedItem? =
            feedTemplateItem.ids
                    ?.mapNotNull(personalFeed.restaurants::get)
                    ?.nullIfEmpty()
                    ?.let { places ->
                        PlacesListFeedItem(feedTemplateItem.title.orEmpty(), places)
                    }

}
