/*
 * Converts network content filters into app ContentFilter models, either one at a time or as a
 * list, where a null list gives an empty list.
 */
package ru.evnovel.guestapp.model.converter.feed

import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.converter.nonEmptyOrDie
import ru.evnovel.guestapp.model.feed.ContentFilter
import ru.evnovel.guestapp.model.network.feed.NWContentFilter

object ContentFilterConverter {

    fun fromNetwork(source: NWContentFilter): ContentFilter {
        return ContentFilter(
                id = source.id.getOrDie("NWContentFilter.id").toLong(),
                title = source.title.getOrDie("NWContentFilter.title"),
                iconUrl = source.iconUrl,
                count = source.count,
                tags = source.tags.nonEmptyOrDie("NWContentFilter.tags")
        )
    }

    fun fromNetwork(list: List<NWContentFilter>?): List<ContentFilter> =
            list?.map(::fromNetwork) ?: emptyList()

}
