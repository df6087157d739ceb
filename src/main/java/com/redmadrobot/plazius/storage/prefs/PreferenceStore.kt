/*
 * Holds the shared Gson and the app_preferences SharedPreferences for the whole process; both are
 * lateinit, so reading either before init throws UninitializedPropertyAccessException.
 */
package com.redmadrobot.plazius.storage.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The app's own preference file, next to the one of AppPreferences. init must run before any
 * read or write.
 */
object PreferenceStore {

    lateinit var preferences: SharedPreferences

    lateinit var gson: Gson

    fun init(gson: Gson, context: Context) {
        this.gson = gson
        // MODE_PRIVATE keeps the file readable only by this app.
        this.preferences = context.getSharedPreferences(
                "app_preferences",
                Context.MODE_PRIVATE
        )
    }
}
