/*
 * Pairs a tag group row, embedded under the place_tag_group column prefix, with the tag rows that
 * Room loads by matching the group's tagIds column against tag ids.
 */
package ru.evnovel.guestapp.model.db.pojo

import androidx.room.Embedded
import androidx.room.Relation
import ru.evnovel.guestapp.model.db.DBPlaceTag
import ru.evnovel.guestapp.model.db.DBPlaceTagGroup

class PlaceTagGroupWithTags(
    @Embedded(prefix = "place_tag_group")
    val placeTagGroup: DBPlaceTagGroup,
    @Relation(
        parentColumn = "tagIds",
        entityColumn = "id"
    )
    val tags: List<DBPlaceTag>
)
