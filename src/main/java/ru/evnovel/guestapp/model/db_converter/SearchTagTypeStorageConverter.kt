/*
 * Stores tag types by enum ordinal. Reading indexes values(), so a stored 0 gives the first
 * declared constant.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter
import ru.evnovel.guestapp.model.tag.PlaceTag

/**
 * Конвертер для хранения типа тега в БД
 */
class SearchTagTypeStorageConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun intToEvnovelTime(i: Int): PlaceTag.Type {
            // An out-of-range number throws, and reordering the enum's constants changes what the
            // stored numbers mean.
            return PlaceTag.Type.values()[i]
        }

        @TypeConverter
        @JvmStatic
        fun searchTagTypeToInt(type: PlaceTag.Type): Int {
            return type.ordinal
        }
    }
}
