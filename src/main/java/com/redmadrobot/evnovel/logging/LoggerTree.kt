package com.redmadrobot.evnovel.logging

import android.content.Context
import android.util.Log
import com.orhanobut.logger.LogLevel
import com.orhanobut.logger.Logger
import com.redmadrobot.evnovel.resources.AppResources

class LoggerTree(context: Context) : timber.log.Timber.Tree() {

    init {
        // Logger setup: app name as tag, full level, output through AndroidLogger
        Logger
            .a(context.getString(AppResources.StringResources.app_name))
            .a(0)
            .a()
            .a(LogLevel.FULL)
            .b(2)
            .a(AndroidLogger());
    }

    override fun a(priority: Int, tag: String?, message: String?, t: Throwable?) {
        // Messages with a null tag are dropped.
        tag?.let {
            // ASSERT and any other priority fall through and are not logged.
            when (priority) {
                Log.VERBOSE -> Logger.a(it, 0).e(message)
                Log.DEBUG -> Logger.a(it, 0).a(message)
                Log.INFO -> Logger.a(it, 0).d(message)
                Log.WARN -> Logger.a(it, 0).c(message)
                Log.ERROR -> {
                    if (t == null) Logger.a(it, 0).b(message)
                    else Logger.a(it, 5).a(t, message)
                }
            }
        }
    }
}
