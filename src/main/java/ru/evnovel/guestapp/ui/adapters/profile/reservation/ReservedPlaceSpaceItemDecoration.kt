/*
 * Adds spacing around each list child. Left and right always get itemMargin. The first item gets a
 * full itemMargin on top and the others get half, and every item except the last gets half at the
 * bottom. With itemMargin 16, the first top is 16 and adjacent items get 8 + 8 = 16 between them.
 * The last item gets LAST_ITEM_PADDING at the bottom instead.
 */
package ru.evnovel.guestapp.ui.adapters.profile.reservation

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.extensions.DimenUtils

class ReservedPlaceSpaceItemDecoration(private val itemMargin: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position: Int = parent.getChildAdapterPosition(view)

        // -1 is RecyclerView.NO_POSITION, for a view that has no adapter position. It keeps
        // whatever offsets the super call set.
        if (position == -1) {
            return
        }

        outRect.left = itemMargin
        outRect.top = if (position == 0) itemMargin else itemMargin / 2

        outRect.right = itemMargin

        outRect.bottom =
            if (position == state.itemCount - 1) LAST_ITEM_PADDING else itemMargin / 2
    }

    companion object {
        /**
         * This is converted once, when the companion object is first loaded.
         */
        val LAST_ITEM_PADDING = DimenUtils.dpToPx(86)
    }
}
