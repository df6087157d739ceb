/*
 * Stores any object as JSON text through an inner StringPreference with the same key, converting
 * with the Gson from AppPreferences.
 */
package com.redmadrobot.prefs.types

import com.google.gson.Gson
import com.redmadrobot.prefs.AppPreferences

class GsonPreference<T : Any>(
        name: String,
        private val clazz: Class<T>
) : Preference<T>(name) {

    companion object {
        /**
         * The companion is shared by every instance, and the lazy capture means the first use must
         * come after AppPreferences.init.
         */
        private val GSON: Gson by lazy { AppPreferences.gson }
    }

    private val stringPref: StringPreference = StringPreference(name)

    override fun read(defaultValue: T?): T? {
        val json = stringPref.read() ?: return defaultValue
        return GSON.fromJson(json, clazz)
    }

    fun write(value: T?) {
        // A null value writes a null string, which the Android editor treats as removing the key,
        // so the next read returns the default.
        stringPref.write(value?.let { GSON.toJson(it) })
    }

}
