/*
 * Turns a "content_compilation" template entry into a single compilation item by looking up the
 * entry's first id in the feed's restaurantCompilations map.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.CompilationFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

internal object CompilationFeedItemFactory : PersonalFeedItemsFactory() {
    /**
     * Yields null when ids is null or empty or the first id has no match, and later ids are
     * ignored; for example, ids [a, b] with only b present gives null.
     */
    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? =
        feedTemplateItem.ids?.firstOrNull()?.let { personalFeed.restaurantCompilations[it] }
            ?.let(::CompilationFeedItem)

    override val feedItemType = "content_compilation"
    override val isExclusive = false
}
