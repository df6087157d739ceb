/*
 * Wraps InputMethodManager. The activity overload looks for a view to take a window token from,
 * the view overloads use the view's own token, and showKeyboard focuses the view before asking;
 * two of the names are plain aliases.
 */
package com.redmadrobot.plazius.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard.
 */
object KeyboardUtils {

    /**
     * Hides the keyboard of whatever view has the focus in the activity (or of its window when
     * nothing has the focus).
     */
    fun hideKeyboard(activity: Activity) {
        // Falls back from the focused view to the decor view, and hides nothing when there is
        // neither.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hides the keyboard that the view was typing into.
     */
    fun hideKeyboard(view: View) {
        inputMethodManager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideKeyboardFrom(view: View) = hideKeyboard(view)

    fun hideSoftInput(activity: Activity) = hideKeyboard(activity)

    /**
     * Gives the view the focus and opens the keyboard for it.
     */
    fun showKeyboard(view: View) {
        // Focus comes first because the input method opens for the focused view; SHOW_IMPLICIT
        // also lets the system decline to show it.
        view.requestFocus()
        inputMethodManager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
