/*
 * Decides whether the feed shows a prompt to turn on push notifications for "service_push"
 * template entries, using only the notifications flag in the app feed state.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.EnablePushNotificationsFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

internal object EnablePushNotificationsFeedItemFactory : PersonalFeedItemsFactory() {
    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        val feedItem = EnablePushNotificationsFeedItem
        // When notifications are already enabled the entry is skipped with null; otherwise the
        // same prompt item is returned.
        return if (appFeedState.isNotificationsEnabled) {
            null
        } else {
            feedItem
        }
    }

    override val feedItemType = "service_push"
    override val isExclusive = true
}
