/*
 * Stores an Int under its name; absent keys read as 0, and null writes 0.
 */
package com.redmadrobot.prefs.types

class IntegerPreference(name: String) : Preference<Int>(name) {

    override fun read(defaultValue: Int?) = preferences.getInt(name, 0)

    fun write(count: Int?) {
        edit {
            putInt(name, count ?: 0)
        }
    }

}
