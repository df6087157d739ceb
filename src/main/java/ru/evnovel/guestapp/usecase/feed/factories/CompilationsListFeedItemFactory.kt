/*
 * Builds a titled list of compilations for "content_compilations" template entries by resolving
 * every template id against the feed's restaurantCompilations map.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import com.redmadrobot.evnovel.extensions.nullIfEmpty
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.CompilationsListFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

internal object CompilationsListFeedItemFactory : PersonalFeedItemsFactory() {
    /**
     * Ids with no match are dropped and the rest keep their template order. When nothing resolves,
     * nullIfEmpty ends the chain so no item is built. A null title becomes an empty string.
     */
    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? = feedTemplateItem.ids
        ?.mapNotNull { personalFeed.restaurantCompilations[it] }
        ?.nullIfEmpty()
        ?.let { CompilationsListFeedItem(feedTemplateItem.title.orEmpty(), it) }

    override val feedItemType = "content_compilations"
    override val isExclusive = false
}
