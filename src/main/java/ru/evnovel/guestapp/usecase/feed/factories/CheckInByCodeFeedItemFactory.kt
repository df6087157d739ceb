/*
 * Supplies the strategy that emits the code check-in item for "flow_checkin_bycode" template
 * entries.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.CheckInByCodeFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

internal object CheckInByCodeFeedItemFactory : PersonalFeedItemsFactory() {
    /**
     * Returns the same CheckInByCodeFeedItem value on every call and reads none of its three
     * arguments, so the result never depends on ids or app state.
     */
    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem = CheckInByCodeFeedItem

    override val feedItemType = "flow_checkin_bycode"
    override val isExclusive = true
}
