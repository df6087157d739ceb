/*
 * Gives only the last item of a RecyclerView a bottom offset; all other sides and items get zero.
 */
package ru.evnovel.guestapp.ui.decorator.place

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.DimenUtils

/**
 * Blocks of the place about screen: 16 dp after the last block, so it clears the screen edge.
 */
class PlaceAboutItemDecorator : RecyclerView.ItemDecoration() {

    companion object {
        val LAST_ITEM_PADDING = DimenUtils.dpToPx(16)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, only position 4 equals itemCount - 1, so it alone gets 16 dp below.
        outRect.set(0, 0, 0, if (position == state.itemCount - 1) LAST_ITEM_PADDING else 0)
    }
}
