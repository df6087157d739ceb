/*
 * Timber tree that adds INFO, WARN, ERROR and ASSERT messages to Crashlytics as log lines, and
 * records the throwable as an exception only at ERROR priority.
 */
package com.redmadrobot.evnovel.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.extensions.joinFiltered

class CrashlyticsTree : timber.log.Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        FirebaseCrashlytics.getInstance().log(joinFiltered(arrayOf(tag.orEmpty(), message)))

        // A WARN call with a throwable, for example, leaves only the text line.
        if (t != null && priority == Log.ERROR) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.INFO
    }
}
