/*
 * Stores a Boolean under its name; read's default and write's value must both be non-null, or !!
 * throws.
 */
package com.redmadrobot.prefs.types

internal class BooleanPreference(name: String) : Preference<Boolean>(name) {

    override fun read(defaultValue: Boolean?) = preferences.getBoolean(name, defaultValue!!)

    fun write(value: Boolean?) {
        edit {
            putBoolean(name, value!!)
        }
    }

}
