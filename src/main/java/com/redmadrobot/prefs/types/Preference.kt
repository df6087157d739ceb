/*
 * Base for one named entry; subclasses read through preferences and write through edit.
 */
package com.redmadrobot.prefs.types

import android.content.SharedPreferences
import com.redmadrobot.prefs.AppPreferences

abstract class Preference<T : Any>(
        val name: String
) {

    protected val preferences: SharedPreferences
        get() = AppPreferences.preferences

    protected fun edit(editor: SharedPreferences.Editor.() -> Unit) {
        val e = preferences.edit()
        editor.invoke(e)
        // apply updates memory at once and writes to disk asynchronously.
        e.apply()
    }

    abstract fun read(defaultValue: T? = null): T?

}
