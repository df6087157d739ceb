/*
 * Sets horizontal offsets so the first and last items get edgeSpacing on their outer side, while
 * neighbouring items each add half of innerSpacing, making the gap between two items innerSpacing.
 */
package com.redmadrobot.evnovel.ui.spacing.centered

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CenteredSpacingDecoration(
    private val edgeSpacing: Int,
    private val innerSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val lastIndex = state.itemCount - 1
        // The halving is integer division, so an innerSpacing of 15 gives 7 per side and a 14px
        // gap. A lone item gets edgeSpacing on both sides.
        outRect.left = if (position == 0) edgeSpacing else innerSpacing / 2
        outRect.right = if (position == lastIndex) edgeSpacing else innerSpacing / 2
    }
}
