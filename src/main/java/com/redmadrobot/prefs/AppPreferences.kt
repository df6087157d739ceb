/*
 * Holds the process-wide Gson and SharedPreferences that Preference subclasses and GsonPreference
 * read, so init must run before any preference access.
 */
package com.redmadrobot.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

object AppPreferences {

    lateinit var preferences: SharedPreferences

    lateinit var gson: Gson

    fun init(gson: Gson, context: Context) {
        this.gson = gson
        this.preferences = context.getSharedPreferences(
                "preferences",
                Context.MODE_PRIVATE
        )
    }

}
