/*
 * Defers fragment work to its view's message queue.
 */
package com.redmadrobot.evnovel.ui

import androidx.fragment.app.Fragment

/**
 * Runs [action] after the current frame, posted to the fragment's view; nothing runs when the
 * fragment has no view or is no longer added by then.
 */
fun Fragment.runDelayed(action: () -> Unit) {
    view?.post {
        // isAdded is checked when the block runs, not when it is posted.
        if (isAdded) action()
    }
}
