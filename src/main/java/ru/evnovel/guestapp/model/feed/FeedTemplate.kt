/*
 * Holds the list of items that make up a feed layout.
 */
package ru.evnovel.guestapp.model.feed

data class FeedTemplate(
    val items: List<FeedTemplateItem>
)
