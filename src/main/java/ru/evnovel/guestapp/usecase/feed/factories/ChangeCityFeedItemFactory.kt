/*
 * Supplies the strategy for "flow_select_city" template entries, building a city-change item from
 * the city in the app feed state while ignoring the template and the loaded feed.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.ChangeCityFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

internal object ChangeCityFeedItemFactory : PersonalFeedItemsFactory() {
    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem {
        // Never returns null, so this entry always yields an item whatever the template ids are.
        return ChangeCityFeedItem(city = appFeedState.city)
    }
    override val feedItemType = "flow_select_city"
    override val isExclusive = true
}
