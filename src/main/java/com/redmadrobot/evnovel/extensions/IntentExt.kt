package com.redmadrobot.evnovel.extensions

import android.content.Intent
import com.redmadrobot.plazius.utils.isResolvable

/**
 * True when some installed app can take the intent, so starting it will not throw.
 */
fun Intent.canBeHandled(): Boolean = isResolvable()
