/*
 * Defines the Room row for the history_search table, where each row holds a suggestion text
 * together with an embedded place and an embedded tag whose columns get the place_ and slider_
 * prefixes.
 */
package ru.evnovel.guestapp.model.db.pojo

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import ru.evnovel.guestapp.model.db.DBPlaceTag
import ru.evnovel.guestapp.model.db.DBShortPlace

/**
 * place_id and slider_tag_id come from the embedded objects' id columns. Deleting the referenced
 * place or tag deletes the row, and the unique index allows at most one row per place and tag
 * pair, whatever the suggestion text.
 */
@Entity(
    tableName = "history_search",
    primaryKeys = ["suggest", "place_id", "slider_tag_id"],
    indices = [Index(value = ["place_id", "slider_tag_id"], unique = true)],
    foreignKeys = [
        ForeignKey(
            entity = DBShortPlace::class,
            parentColumns = ["id"],
            childColumns = ["place_id"],
            onDelete = CASCADE
        ), ForeignKey(
            entity = DBPlaceTag::class,
            parentColumns = ["id"],
            childColumns = ["slider_tag_id"],
            onDelete = CASCADE
        )
    ]
)
data class ActiveSearchHistory(
    var suggest: String?,
    @Embedded(prefix = "place_")
    var shortPlace: DBShortPlace?,
    @Embedded(prefix = "slider_")
    var placeTag: DBPlaceTag?
)
