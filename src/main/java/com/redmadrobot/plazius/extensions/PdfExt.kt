/*
 * Starts an ACTION_VIEW intent typed application/pdf and turns ActivityNotFoundException into the
 * onError callback; other exceptions are not caught.
 */
package com.redmadrobot.plazius.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens the PDF at [uri] in a viewer app; [onError] runs when no app can show it.
 */
fun Activity.openPdf(uri: Uri, onError: () -> Unit) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf"))
    } catch (e: ActivityNotFoundException) {
        onError()
    }
}

/**
 * JvmName avoids a clash, because the extension compiles to a static method with the same
 * parameters.
 */
@JvmName("openPdfFrom")
fun openPdf(activity: Activity, uri: Uri, onError: () -> Unit) = activity.openPdf(uri, onError)
