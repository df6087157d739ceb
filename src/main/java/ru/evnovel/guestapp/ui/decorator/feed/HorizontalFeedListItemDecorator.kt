/*
 * Spaces a horizontal row: every item has 16dp on its left and only the last item adds 16dp on its
 * right, so both row ends and each gap between items are 16dp, with no vertical offset.
 */
package ru.evnovel.guestapp.ui.decorator.feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.DimenUtils

class HorizontalFeedListItemDecorator : RecyclerView.ItemDecoration() {

    companion object {
        val LEFT_AND_RIGHT_PADDING = DimenUtils.dpToPx(16)
        val BOTTOM_AND_TOP_PADDING = DimenUtils.dpToPx(0)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewPosition = parent.getChildAdapterPosition(view)

        // A single item is both first and last, so it gets 16dp on each side.
        val right =
            if (viewPosition == state.itemCount - 1) LEFT_AND_RIGHT_PADDING
            else 0

        outRect.set(
            LEFT_AND_RIGHT_PADDING,
            BOTTOM_AND_TOP_PADDING,
            right,
            BOTTOM_AND_TOP_PADDING
        )
    }
}
