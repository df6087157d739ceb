/*
 * Describes a group of place tags and builds its insert arguments for the place_tag_group table,
 * in the same table, conflict value and row Triple shape used for a single tag.
 */
package ru.evnovel.guestapp.model.db

import android.content.ContentValues
import ru.evnovel.guestapp.model.tag.PlaceTag

data class DBPlaceTagGroup(
    val id: Int,
    val name: String,
    val weight: Int,
    val type: PlaceTag.Type,
    val tagsIds: List<Int>
) {

    fun toInsertField(): Triple<String, Int, ContentValues> {
        return Triple(
            TABLE_NAME,
            // conflict algorithm passed to the insert
            1,
            ContentValues().apply {
                put(COLUMN_ID, id)
                put(COLUMN_NAME, name)
                put(COLUMN_WEIGHT, weight)
                // As with single tags, the type is saved as its ordinal, so the PlaceTag.Type
                // order must stay fixed.
                put(COLUMN_TYPE, type.ordinal)
                // The member tag ids go into one text column joined by commas, so [3, 7, 12] is
                // stored as "3,7,12" and must be split on commas when read back.
                put(COLUMN_TAGS_IDS, tagsIds.joinToString(","))
            }
        )
    }

    companion object {
        const val TABLE_NAME = "place_tag_group"
        const val COLUMN_ID = "place_tag_group_id"
        const val COLUMN_NAME = "place_tag_group_name"
        const val COLUMN_WEIGHT = "place_tag_group_weight"
        const val COLUMN_TYPE = "place_tag_group_type"
        const val COLUMN_TAGS_IDS = "place_tag_tags_ids"
    }
}
