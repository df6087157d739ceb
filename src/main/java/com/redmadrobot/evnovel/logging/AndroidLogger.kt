package com.redmadrobot.evnovel.logging

import android.util.Log

/**
 * Each method maps to one android.util.Log level: a debug, b error, c warn, d info, e verbose, f
 * wtf.
 */
class AndroidLogger: com.orhanobut.logger.LogAdapter {
    override fun a(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun b(tag: String, message: String) {
        Log.e(tag, message)
    }

    override fun c(tag: String, message: String) {
        Log.w(tag, message)
    }

    override fun d(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun e(tag: String, message: String) {
        Log.v(tag, message)
    }

    override fun f(tag: String, message: String) {
        Log.wtf(tag, message)
    }
}
