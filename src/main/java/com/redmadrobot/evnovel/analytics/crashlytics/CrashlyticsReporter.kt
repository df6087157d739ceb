/*
 * Adapts the app's CrashReporter interface to Firebase Crashlytics by forwarding each call
 * unchanged to the injected FirebaseCrashlytics instance: custom keys, log lines and non-fatal
 * exceptions.
 */
package com.redmadrobot.evnovel.analytics.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.model.analytics.CrashReporter

class CrashlyticsReporter(private val crashlytics: FirebaseCrashlytics) : CrashReporter {
    override fun setCustomKey(name: String, value: String) {
        crashlytics.setCustomKey(name, value)
    }

    override fun logMessage(message: String) {
        crashlytics.log(message)
    }

    override fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
