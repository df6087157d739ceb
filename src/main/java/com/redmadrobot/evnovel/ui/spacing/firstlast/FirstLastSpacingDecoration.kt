/*
 * Sets horizontal offsets: edgeSpacing before the first item and after the last, innerSpacing
 * after each other item, and no left offset except on the first.
 */
package com.redmadrobot.evnovel.ui.spacing.firstlast

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FirstLastSpacingDecoration(
    private val edgeSpacing: Int,
    private val innerSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val lastIndex = state.itemCount - 1
        outRect.left = if (position == 0) edgeSpacing else 0
        // A single item is both first and last, so it gets edgeSpacing on both sides.
        outRect.right = if (position == lastIndex) edgeSpacing else innerSpacing
    }
}
