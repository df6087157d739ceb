/*
 * Lists each outcome a feed screen can be told to show: loaded content with the user's coordinates
 * and name, an empty feed, a favorite update at a list position, or a feed error.
 */
package ru.evnovel.guestapp.usecase.feed

import com.redmadrobot.evnovel.model.app.Coordinates

import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

sealed class FeedAction {
    data class ShowContent(
        val feed: List<PersonalFeedItem>,
        val userCoordinates: Coordinates?,
        val userName: String,
    ) : FeedAction()

    data class UpdateFavorite(val position: Int) : FeedAction()
    object ShowEmpty : FeedAction()
    data class FeedError(val message: String) : FeedAction()
    /**
     * Unlike FeedError, this also carries a position, so the failure is tied to one item.
     */
    data class FavoritesError(val message: String, val position: Int) : FeedAction()
}
