/*
 * Resolves three colour resource ids through the snackbar view's context and applies them to the
 * background, the message text and the action button.
 */
package com.redmadrobot.evnovel.extensions

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Colours the snackbar from colour resources: its background, its message text and its action.
 */
fun Snackbar.setSnackbarColors(backgroundColor: Int, textColor: Int, actionColor: Int) {
    val context = view.context
    view.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
    // The lookup may find no view, and the safe call then leaves the message text colour as it
    // was.
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        ?.setTextColor(ContextCompat.getColor(context, textColor))
    setActionTextColor(ContextCompat.getColor(context, actionColor))
}
