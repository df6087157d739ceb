/*
 * Sets offsets for the cards of a vertical RecyclerView: the same side inset on every card, a gap
 * above all but the first, and extra space under the last.
 */
package ru.evnovel.guestapp.ui.decorator.place

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.DimenUtils

/**
 * Vertical card list of a place tab: 16 dp at the sides, 8 dp between cards and 24 dp after the last one.
 */
class PlaceVerticalItemDecorator : RecyclerView.ItemDecoration() {

    companion object {
        val SIDE_PADDING = DimenUtils.dpToPx(16)
        val ITEM_SPACING = DimenUtils.dpToPx(8)
        val LAST_ITEM_PADDING = DimenUtils.dpToPx(24)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 3 cards the top offsets are 0, 8 and 8 dp, and only card 2 gets 24 dp below.
        outRect.set(
            SIDE_PADDING,
            if (position == 0) 0 else ITEM_SPACING,
            SIDE_PADDING,
            if (position == state.itemCount - 1) LAST_ITEM_PADDING else 0
        )
    }
}
