package com.redmadrobot.util

import android.view.View

/**
 * Shows and hides views that may be absent; a null view is left alone.
 */
object ViewVisibility {

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /**
     * A hidden view takes no room in the layout.
     */
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
