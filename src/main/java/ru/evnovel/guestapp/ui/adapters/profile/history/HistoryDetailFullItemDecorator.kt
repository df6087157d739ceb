/*
 * Adds a fixed bottom offset below the last adapter position of a RecyclerView and leaves every
 * other row with zero offsets, working it out from the view's position and the current layout
 * state on each call.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.extensions.DimenUtils

class HistoryDetailFullItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val pos = parent.getChildAdapterPosition(view)
        // Views whose adapter position is unknown, such as ones being removed, keep the zeroed
        // rect from the super call.
        if (pos == RecyclerView.NO_POSITION) {
            return
        }

        // With five items, last is 4, so only position 4 gets the padding and positions 0 to 3 get
        // zero.
        val last: Int = state.itemCount - 1
        outRect.apply {
            bottom = when (pos) {
                last -> LAST_ITEM_PADDING
                else -> 0
            }
        }
    }

    companion object {

        val LAST_ITEM_PADDING = DimenUtils.dpToPx(86)

    }

}
