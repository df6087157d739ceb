package com.redmadrobot.plazius.utils

import android.content.Intent
import com.redmadrobot.evnovel.App

/**
 * True when some installed app can handle the intent.
 */
fun Intent.isResolvable(): Boolean = resolveActivity(App.context.packageManager) != null
