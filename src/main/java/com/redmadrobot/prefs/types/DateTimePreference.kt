/*
 * Stores a DateTime as epoch milliseconds in a Long entry, with 0 marking an absent date.
 */
package com.redmadrobot.prefs.types

import org.joda.time.DateTime

internal class DateTimePreference(name: String) : Preference<DateTime>(name) {

    override fun read(defaultValue: DateTime?): DateTime? {
        val m = preferences.getLong(name, 0L)

        // 0 означает, что дата не сохранена
        return m.takeIf { it != 0L }?.let { millis -> DateTime(millis) }
    }

    /**
     * Writing null stores 0, so a later read returns null.
     */
    fun write(date: DateTime?) {
        edit {
            putLong(name, (date?.millis ?: 0))
        }
    }

}
