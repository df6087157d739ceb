/*
 * Decides whether the feed shows a prompt to enable geolocation for "service_geo" template
 * entries. It judges only by the location permission type in the app feed state, never by template
 * ids or feed data.
 */
package ru.evnovel.guestapp.usecase.feed.factories

import com.redmadrobot.evnovel.model.app.LocationPermissionType
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.usecase.feed.AppFeedState
import ru.evnovel.guestapp.usecase.feed.items.EnableGeolocationFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

internal object EnableGeolocationFeedItemFactory : PersonalFeedItemsFactory() {
    override fun buildFeedItems(
        feedTemplateItem: FeedTemplateItem,
        personalFeed: PersonalFeed,
        appFeedState: AppFeedState
    ): PersonalFeedItem? {
        val feedItem = EnableGeolocationFeedItem
        // Only LocationPermissionType.ALL hides the prompt by returning null; every other
        // permission value keeps the item in the feed.
        return if (appFeedState.locationPermissionType == LocationPermissionType.ALL) {
            null
        } else {
            feedItem
        }
    }

    override val feedItemType = "service_geo"
    override val isExclusive = true
}
