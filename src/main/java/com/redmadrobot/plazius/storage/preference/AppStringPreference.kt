/*
 * Reads and writes one string through PreferenceStore.preferences, so PreferenceStore.init must
 * have run first or the lateinit access throws.
 */
package com.redmadrobot.plazius.storage.preference

import com.redmadrobot.plazius.storage.prefs.PreferenceStore

/**
 * A string kept in the PreferenceStore file under the given name.
 */
class AppStringPreference(val name: String) {

    /**
     * A missing key gives the default, which may be null.
     */
    fun read(default: String? = null): String? = PreferenceStore.preferences.getString(name, default)

    /**
     * Null removes the value.
     */
    fun putValue(value: String?) {
        // apply() updates memory at once and writes to disk in the background.
        PreferenceStore.preferences.edit().putString(name, value).apply()
    }
}
