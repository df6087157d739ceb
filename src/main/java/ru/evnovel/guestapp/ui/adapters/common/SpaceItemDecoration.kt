/*
 * Gives every RecyclerView item the same side margins and half of the item spacing above and
 * below. The first and last items instead use separate outer margins at the list's top and bottom.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    private val firstItemTopMargin: Int,
    private val lastItemBottomMargin: Int,
    private val itemsMargin: Int
) : RecyclerView.ItemDecoration() {

    /**
     * One value for everything: with margin 16, the first item gets 16 on top and neighbours end
     * up 8 + 8 = 16 apart.
     */
    constructor(margin: Int) : this(margin, margin, margin)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)
        // A view without an adapter position keeps the offsets left by super.
        if (itemPosition == RecyclerView.NO_POSITION) return

        if (itemPosition == 0) {
            outRect.left = itemsMargin
            outRect.top = firstItemTopMargin
            outRect.right = itemsMargin
            // Integer halving drops odd pixels: 15 / 2 is 7, so the gap between items becomes 14.
            outRect.bottom = itemsMargin / 2
        } else if (state.itemCount > 0 && itemPosition == state.itemCount - 1) {
            outRect.left = itemsMargin
            outRect.top = itemsMargin / 2
            outRect.right = itemsMargin
            outRect.bottom = lastItemBottomMargin
        } else {
            outRect.left = itemsMargin
            outRect.top = itemsMargin / 2
            outRect.right = itemsMargin
            outRect.bottom = itemsMargin / 2
        }
    }
}
