/*
 * Describes one place tag and turns it into the table name, conflict value and column values
 * needed to insert it into the place_tag table.
 */
package ru.evnovel.guestapp.model.db

import android.content.ContentValues
import ru.evnovel.guestapp.model.tag.PlaceTag

data class DBPlaceTag(
    val id: Int,
    val name: String,
    val weight: Int,
    val type: PlaceTag.Type
) {

    /**
     * The Triple is ordered table name, conflict value, then row; callers must unpack it in that
     * order.
     */
    fun toInsertField(): Triple<String, Int, ContentValues> {
        return Triple(
            TABLE_NAME,
            // conflict algorithm passed to the insert
            1,
            ContentValues().apply {
                put(COLUMN_ID, id)
                put(COLUMN_NAME, name)
                put(COLUMN_WEIGHT, weight)
                // The type is stored as its enum ordinal, so reordering the PlaceTag.Type
                // constants changes how existing rows are read.
                put(COLUMN_TYPE, type.ordinal)
            }
        )
    }

    companion object {
        const val TABLE_NAME = "place_tag"
        const val COLUMN_ID = "place_tag_id"
        const val COLUMN_NAME = "place_tag_name"
        const val COLUMN_WEIGHT = "place_tag_weight"
        const val COLUMN_TYPE = "place_tag_type"
    }
}
