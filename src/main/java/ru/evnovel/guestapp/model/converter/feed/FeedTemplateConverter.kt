/*
 * Wraps the converted template items into a FeedTemplate.
 */
package ru.evnovel.guestapp.model.converter.feed

import ru.evnovel.guestapp.model.feed.FeedTemplate
import ru.evnovel.guestapp.model.network.feed.NWFeedTemplate

object FeedTemplateConverter {

    fun fromNetwork(source: NWFeedTemplate): FeedTemplate {
        return FeedTemplate(
                items = FeedTemplateItemConverter.fromNetwork(source.items) ?: emptyList()
        )
    }

}
