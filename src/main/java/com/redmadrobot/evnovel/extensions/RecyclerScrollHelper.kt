/*
 * Lets callers trigger the edge check of an OnScrollUpdateRecyclerView without knowing the list's
 * type; the safe cast turns any other RecyclerView into a no-op.
 */
package com.redmadrobot.evnovel.extensions

import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ui.view.OnScrollUpdateRecyclerView

/**
 * Runs the start/end-of-list check of an [OnScrollUpdateRecyclerView] (each edge callback fires
 * once until the items change); other lists have no such check and are left alone.
 */
object RecyclerScrollHelper {

    fun checkScrollPosition(recyclerView: RecyclerView) {
        (recyclerView as? OnScrollUpdateRecyclerView)?.checkScrollPosition()
    }
}
