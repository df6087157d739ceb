/*
 * Converts network feed template items, each with an optional title and description, a required
 * type and a list of ids that defaults to empty.
 */
package ru.evnovel.guestapp.model.converter.feed

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.network.feed.NWFeedTemplateItem

object FeedTemplateItemConverter {

    fun fromNetwork(source: NWFeedTemplateItem): FeedTemplateItem {
        return FeedTemplateItem(
                title = source.title,
                description = source.description,
                type = source.type.getOrDie("NWFeedTemplateItem.name"),
                ids = source.ids?.toList() ?: emptyList()
        )
    }

    /**
     * This list form keeps null for a null input, and FeedTemplateConverter supplies the empty
     * list.
     */
    fun fromNetwork(list: List<NWFeedTemplateItem>?): List<FeedTemplateItem>? =
            list?.map(::fromNetwork)

}
