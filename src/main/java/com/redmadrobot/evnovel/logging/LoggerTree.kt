package com.redmadrobot.evnovel.logging

import android.content.Context
import android.util.Log
import com.d.a.d_2
import com.d.a.e_2
import com.redmadrobot.evnovel.resources.AppResources

class LoggerTree(context: Context) : k.a.a_2.a_3() {

    init {
        // Logger setup: app name as tag, full level, output through AndroidLogger
        e_2
            .a(context.getString(AppResources.StringResources.app_name))
            .a(0)
            .a()
            .a(d_2.FULL)
            .b(2)
            .a(AndroidLogger());
    }

    override fun a(priority: Int, tag: String?, message: String?, t: Throwable?) {
        // Messages with a null tag are dropped.
        tag?.let {
            // ASSERT and any other priority fall through and are not logged.
            when (priority) {
                Log.VERBOSE -> e_2.a(it, 0).e(message)
                Log.DEBUG -> e_2.a(it, 0).a(message)
                Log.INFO -> e_2.a(it, 0).d(message)
                Log.WARN -> e_2.a(it, 0).c(message)
                Log.ERROR -> {
                    if (t == null) e_2.a(it, 0).b(message)
                    else e_2.a(it, 5).a(t, message)
                }
            }
        }
    }
}
