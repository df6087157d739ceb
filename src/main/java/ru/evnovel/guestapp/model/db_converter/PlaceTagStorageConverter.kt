/*
 * Maps single tags and tag lists between the stored row and the app tag by copying id, name,
 * weight and type. Reading goes through PlaceTag.getPlaceTag instead of a constructor.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter
import ru.evnovel.guestapp.model.db.DBPlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTag

object PlaceTagStorageConverter {
    @TypeConverter
    fun fromDatabase(source: DBPlaceTag): PlaceTag {
        return PlaceTag.getPlaceTag(source.id, source.name, source.weight, source.type)
    }

    @TypeConverter
    fun fromDatabase(source: List<DBPlaceTag>): List<PlaceTag> {
        // Applies the single-tag conversion to each element and keeps the list order.
        return source.map { fromDatabase(it) }
    }

    @TypeConverter
    fun toDatabase(source: PlaceTag): DBPlaceTag {
        return DBPlaceTag(source.id, source.name, source.weight, source.type)
    }
}
