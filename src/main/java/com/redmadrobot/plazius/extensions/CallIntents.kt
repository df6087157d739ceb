package com.redmadrobot.plazius.extensions

import android.content.Intent
import com.redmadrobot.evnovel.extensions.removeMask

/**
 * The number as a tel: URI takes it: the mask symbols (spaces, dashes, brackets) go, the plus sign
 * stays.
 */
fun formatForCall(phone: String): String = phone.removeMask()

/**
 * True when some installed app can take the intent.
 */
fun canHandle(intent: Intent): Boolean = PdfUtils.canHandle(intent)
