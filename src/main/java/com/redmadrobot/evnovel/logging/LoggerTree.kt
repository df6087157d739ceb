/*
 * Timber tree that sends messages to the shared orhanobut Logger, which is configured when the
 * tree is built and writes through AndroidLogger. Each Timber priority goes to the matching Logger
 * call under the given tag.
 */
package com.redmadrobot.evnovel.logging

import android.content.Context
import android.util.Log
import com.orhanobut.logger.LogLevel
import com.orhanobut.logger.Logger
import com.redmadrobot.evnovel.resources.AppResources

class LoggerTree(context: Context) : timber.log.Timber.Tree() {

    /**
     * Logger.init configures the static Logger, so building a second tree overwrites the same
     * global settings.
     */
    init {
        // Logger setup: app name as tag, full level, output through AndroidLogger
        Logger
            .init(context.getString(AppResources.StringResources.app_name))
            .methodCount(0)
            .hideThreadInfo()
            .logLevel(LogLevel.FULL)
            .methodOffset(2)
            .logAdapter(AndroidLogger());
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // A null tag drops the message, and ASSERT matches no branch, so it is dropped as well.
        tag?.let {
            when (priority) {
                Log.VERBOSE -> Logger.t(it, 0).v(message)
                Log.DEBUG -> Logger.t(it, 0).d(message)
                Log.INFO -> Logger.t(it, 0).i(message)
                Log.WARN -> Logger.t(it, 0).w(message)
                Log.ERROR -> {
                    if (t == null) Logger.t(it, 0).e(message)
                    else Logger.t(it, 5).e(t, message)
                }
            }
        }
    }
}
