/*
 * Builds a user-info feed item from the current app feed state, using only the selected city's
 * name.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem
import ru.evnovel.guestapp.usecase.feed.items.UserInfoFeedItem

object UserInfoFeedItemFactory : PersonalFeedItemsFactory() {

    override val feedItemType: String
        get() = "user_info"
    override val isExclusive: Boolean
        get() = true

    /**
     * The template entry and personal feed are ignored, so this never returns null despite the
     * nullable return type.
     */
    public override fun buildFeedItems(
            feedTemplateItem: FeedTemplateItem,
            personalFeed: PersonalFeed,
            appFeedState: AppFeedState
    ): PersonalFeedItem? =
            UserInfoFeedItem(appFeedState.city.name)
}
