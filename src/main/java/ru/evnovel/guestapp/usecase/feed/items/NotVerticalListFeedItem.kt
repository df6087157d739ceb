/*
 * Gives every implementing feed item a vertical element count of 1 unless it overrides the method.
 */
package ru.evnovel.guestapp.usecase.feed.items

interface NotVerticalListFeedItem : PersonalFeedItem {
    override fun getVerticalElementsCount(): Int = 1
}
