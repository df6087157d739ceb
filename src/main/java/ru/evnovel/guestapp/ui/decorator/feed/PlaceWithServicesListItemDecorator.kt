/*
 * Spaces a horizontal row of items: the outer edges get 16dp, and each inner side gets half of
 * LEFT_AND_RIGHT_PADDING, so two neighbours together leave 12dp between them. Every item has 12dp
 * below it and nothing above.
 */
package ru.evnovel.guestapp.ui.decorator.feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.DimenUtils

class PlaceWithServicesListItemDecorator : RecyclerView.ItemDecoration() {

    companion object {
        val LEFT_AND_RIGHT_PADDING = DimenUtils.dpToPx(12)
        val BOTTOM_PADDING = DimenUtils.dpToPx(12)
        val TOP_PADDING = DimenUtils.dpToPx(0)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewPosition = parent.getChildAdapterPosition(view)

        val left =
            if (viewPosition == 0) {
                DimenUtils.dpToPx(16)
            } else {
                // Integer division drops any remainder, so an odd pixel value of
                // LEFT_AND_RIGHT_PADDING leaves each gap one pixel short of it.
                LEFT_AND_RIGHT_PADDING / 2
            }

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
