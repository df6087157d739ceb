/*
 * Turns network tag and tag-group records into app models. Single tags are built field by field, a
 * tag list is collected into a map keyed by tag id, and groups reuse the single-tag conversion for
 * their nested tags. A missing type falls back to OTHER in both tags and groups.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie

import ru.evnovel.guestapp.model.network.tag.NWPlaceTag
import ru.evnovel.guestapp.model.network.tag.NWPlaceTagGroup
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

object PlaceTagsConverter {
    /**
     * associateBy keeps the last tag for a repeated id, so tags with ids 3, 5 and 3 give a
     * two-entry map in which key 3 holds the third tag.
     */
    fun fromNetwork(source: List<NWPlaceTag>): Map<Int, PlaceTag> {
        return source.map { fromNetwork(it) }.associateBy { it.id }
    }

    fun fromNetwork(source: NWPlaceTag): PlaceTag {
        return PlaceTag(
            id = source.id.getOrDie("tag.id").toInt(),
            name = source.name.getOrDie("tag.id"),
            type = source.type ?: PlaceTag.Type.OTHER,
            weight = source.weight.getOrDie("tag.weight").toInt()
        )
    }

    fun fromNetworkGroups(tagGroups: List<NWPlaceTagGroup>): List<PlaceTagGroup> {
        return tagGroups.map { fromNetwork(it) }
    }

    /**
     * Unlike a single tag, a group with no weight gets 0, and a group with no tags keeps null
     * rather than an empty list.
     */
    fun fromNetwork(source: NWPlaceTagGroup): PlaceTagGroup {
        return PlaceTagGroup(
            id = source.id.getOrDie("tag.id").toInt(),
            name = source.name.getOrDie("tag.name"),
            type = source.type ?: PlaceTag.Type.OTHER,
            tags = source.tags?.map { fromNetwork(it) },
            weight = source.weight ?: 0
        )
    }
}
