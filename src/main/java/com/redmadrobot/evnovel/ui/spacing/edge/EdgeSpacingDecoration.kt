/*
 * Sets horizontal offsets from dimen resources: 20dp before the first item and after the last, and
 * 8dp after every other item, which becomes the gap to the next one.
 */
package com.redmadrobot.evnovel.ui.spacing.edge

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.evnovel.meyramgroup.R

class EdgeSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val edgeSpacing = context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
    private val itemSpacing = context.resources.getDimensionPixelSize(R.dimen.dimen_8dp)


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // Position 0 is matched first, so a single item gets 8dp rather than 20dp on its right.
        // For all other items the left offset stays at the zero set by the base call.
        when (position) {
            0 -> {
                outRect.left = edgeSpacing
                outRect.right = itemSpacing
            }
            state.itemCount - 1 -> {
                outRect.right = edgeSpacing
            }
            else -> {
                outRect.right = itemSpacing
            }
        }
    }

    companion object
}
