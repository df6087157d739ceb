/*
 * Builds a services-filter feed item from a template entry's ids, resolved against the personal
 * feed's content filters. Unlike the place-filters factory, it carries no title.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import com.redmadrobot.evnovel.extensions.nullIfEmpty

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.usecase.feed.items.ServicesFilterFeedItem

object ServicesFilterFeedItemFactory : PersonalFeedItemsFactory() {

    override val feedItemType: String
        get() = "filter_services"
    override val isExclusive: Boolean
        get() = true

    /**
     * Ids without a matching filter are dropped and the rest stay in id order. When ids is null
     * the result is null.
     */
    public override fun buildFeedItems(
            feedTemplateItem: FeedTemplateItem,
            personalFeed: PersonalFeed,
            appFeedState: AppFeedState
    ): PersonalFeedItem? =
            feedTemplateItem.ids?.mapNotNull(personalFeed.contentFilters::get)?.nullIfEmpty()?.let { servicesFilters ->
                ServicesFilterFeedItem(servicesFilters)
            }
}
