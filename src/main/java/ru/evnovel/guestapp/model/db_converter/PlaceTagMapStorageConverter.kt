/*
 * Stores a map from integer keys to tag rows as a single JSON string. Each call gets a new Gson
 * instance from GsonFactory.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.redmadrobot.plazius.network.GsonFactory

import ru.evnovel.guestapp.model.db.DBPlaceTag

/**
 * Конвертер для хранения словаря тегов в БД в виде JSON
 */
class PlaceTagMapStorageConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun stringToSet(data: String): Map<Int, DBPlaceTag> {
            // The anonymous TypeToken subclass keeps the generic key and value types, which Gson
            // needs to rebuild Map<Int, DBPlaceTag> instead of a map of untyped values.
            val listType = object : TypeToken<Map<Int, DBPlaceTag>>() {}.type
            return GsonFactory().createNetwork().fromJson(data, listType)
        }

        @TypeConverter
        @JvmStatic
        fun setToString(set: Map<Int, DBPlaceTag>): String {
            return GsonFactory().createNetwork().toJson(set)
        }
    }
}
