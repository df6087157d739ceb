/*
 * Stores a String under its name; writing null removes the key, and reading returns defaultValue
 * when the key is absent.
 */
package com.redmadrobot.prefs.types

class StringPreference(name: String) : Preference<String>(name) {

    override fun read(defaultValue: String?) = preferences.getString(name, defaultValue)

    fun write(value: String?) {
        edit {
            putString(name, value)
        }
    }

}
