/*
 * Stores a time of day as text in HH:mm:ss form, using one shared formatter for both parsing and
 * printing.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter
import com.redmadrobot.evnovel.model.common.EvnovelTime

import org.joda.time.format.DateTimeFormat

/**
 * Конвертер для хранения Joda времени в БД
 */
class EvnovelTimeStorageConverter {
    companion object {

        private var PATTERN = "HH:mm:ss"
        private val formatter = DateTimeFormat.forPattern(PATTERN)

        @TypeConverter
        @JvmStatic
        fun stringToEvnovelTime(s: String): EvnovelTime {
            // parseDateTime throws on text that does not match the pattern, and it leaves the date
            // fields at their defaults, so "14:05:30" becomes that clock time on a default date.
            val time = formatter.parseDateTime(s)
            return EvnovelTime(time)
        }
        @TypeConverter
        @JvmStatic
        fun evnovelTimeToString(objects: EvnovelTime): String {
            // Only the hour, minute and second of the stored instant are written, so any date part
            // is dropped.
            return formatter.print(objects.value.millis)
        }

    }
}
