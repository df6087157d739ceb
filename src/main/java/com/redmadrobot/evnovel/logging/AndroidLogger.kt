/*
 * Passes Logger output to logcat, giving each tag and message to android.util.Log unchanged; it
 * keeps no state and filters nothing itself, so level filtering is left to the Logger settings.
 */
package com.redmadrobot.evnovel.logging

import android.util.Log

/**
 * Each method maps to the android.util.Log level of the same name.
 */
class AndroidLogger: com.orhanobut.logger.LogAdapter {
    override fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    override fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    override fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun v(tag: String, message: String) {
        Log.v(tag, message)
    }

    override fun wtf(tag: String, message: String) {
        Log.wtf(tag, message)
    }
}
