/*
 * Builds a titled list of compilations for "content_other_compilations" template entries,
 * resolving ids exactly as the content_compilations factory does. It differs only in the item type
 * it emits and in being marked exclusive.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import com.redmadrobot.evnovel.extensions.nullIfEmpty
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.OtherCompilationsListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

internal object OtherCompilationsListFeedItemFactory : PersonalFeedItemsFactory() {
    /**
     * Each id is looked up in restaurantCompilations, misses are discarded, and an empty outcome
     * is turned into null by nullIfEmpty, so no list item is built.
     */
    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? = feedTemplateItem.ids
        ?.mapNotNull { personalFeed.restaurantCompilations[it] }
        ?.nullIfEmpty()
        ?.let { OtherCompilationsListFeedItem(feedTemplateItem.title.orEmpty(), it) }

    override val feedItemType = "content_other_compilations"
    override val isExclusive = true
}
