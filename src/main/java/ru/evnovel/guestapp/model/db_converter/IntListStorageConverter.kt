/*
 * Stores a list of integers as one comma-separated string and reads it back.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter
import org.joda.time.format.DateTimeFormat

/**
 * Конвертер для хранения списка чисел в БД
 */
class IntListStorageConverter {
    companion object {

        private var PATTERN = "HH:mm:ss"
        private val formatter = DateTimeFormat.forPattern(PATTERN)

        @TypeConverter
        @JvmStatic
        fun stringToList(s: String?): List<Int> {
            // Null gives an empty list. Empty pieces are dropped, so "" gives [] and "1,,3" gives
            // [1, 3], while a non-numeric piece makes toInt throw.
            return s?.let {
                it.split(",").filter { it.isNotEmpty() }.map {
                    it.toInt()
                }
            } ?: listOf()
        }

        @TypeConverter
        @JvmStatic
        fun listToString(objects: List<Int>): String {
            // [1, 2, 3] becomes "1,2,3" and an empty list becomes "", which stringToList reads
            // back as an empty list.
            return objects.joinToString(",")
        }

    }
}
