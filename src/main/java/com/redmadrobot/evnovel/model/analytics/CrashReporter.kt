/*
 * Contract for a crash reporting backend covering messages, exceptions and custom keys.
 */
package com.redmadrobot.evnovel.model.analytics

interface CrashReporter {
    fun logMessage(text: String)

    fun recordException(throwable: Throwable)

    fun setCustomKey(key: String, level: String)
}
