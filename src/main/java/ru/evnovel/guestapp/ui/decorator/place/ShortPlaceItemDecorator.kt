/*
 * Offsets the cards of a horizontal RecyclerView at its two ends and between cards, leaving top
 * and bottom at zero.
 */
package ru.evnovel.guestapp.ui.decorator.place

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.DimenUtils

/**
 * Horizontal list of short place cards: 16 dp before the first card and after the last, 8 dp between cards.
 */
class ShortPlaceItemDecorator : RecyclerView.ItemDecoration() {

    companion object {
        val EDGE_PADDING = DimenUtils.dpToPx(16)
        val ITEM_SPACING = DimenUtils.dpToPx(8)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // For 3 cards the left offsets are 16, 8 and 8 dp and the right offsets 0, 0 and 16 dp.
        outRect.set(
            if (position == 0) EDGE_PADDING else ITEM_SPACING,
            0,
            if (position == state.itemCount - 1) EDGE_PADDING else 0,
            0
        )
    }
}
