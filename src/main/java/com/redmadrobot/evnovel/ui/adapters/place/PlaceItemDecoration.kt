/*
 * Sets item offsets for place cards. Every item gets spacing on its left and right, and neighbours
 * each add half the spacing, so the gap between two cards totals spacing. The first item uses
 * firstItemTop above it and the last item uses lastItemBottom below it.
 */
package com.redmadrobot.evnovel.ui.adapters.place

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceItemDecoration(
    private val firstItemTop: Int,
    private val lastItemBottom: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // A view with no adapter position, for example one being removed, keeps the offsets the
        // super call left.
        if (position == RecyclerView.NO_POSITION) {
            return
        } else if (position == 0) {
            outRect.set(spacing, firstItemTop, spacing, spacing / 2)
        } else if (state.itemCount > 0 && position == state.itemCount - 1) {
            outRect.set(spacing, spacing / 2, spacing, lastItemBottom)
        } else {
            outRect.set(spacing, spacing / 2, spacing, spacing / 2)
        }
    }
}
