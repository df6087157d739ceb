/*
 * Spaces a horizontal row of filter items with 16dp at the row ends and 12dp between neighbours,
 * built from half of LEFT_AND_RIGHT_PADDING on each inner side, plus 12dp above and 16dp below
 * every item.
 */
package ru.evnovel.guestapp.ui.decorator.feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.DimenUtils

class ServiceFilterListItemsDecorator : RecyclerView.ItemDecoration() {

    companion object {
        val LEFT_AND_RIGHT_PADDING = DimenUtils.dpToPx(12)
        val BOTTOM_PADDING = DimenUtils.dpToPx(16)
        val TOP_PADDING = DimenUtils.dpToPx(12)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewPosition = parent.getChildAdapterPosition(view)

        val left =
            if (viewPosition == 0) {
                DimenUtils.dpToPx(16)
            } else {
                LEFT_AND_RIGHT_PADDING / 2
            }

        // With one item, position 0 is also the last, so it gets 16dp on both sides and no
        // half-gap.
        val right =
            if (viewPosition == state.itemCount - 1) {
                DimenUtils.dpToPx(16)
            } else {
                LEFT_AND_RIGHT_PADDING / 2
            }

        outRect.set(
            left,
            TOP_PADDING,
            right,
            BOTTOM_PADDING
        )
    }
}
