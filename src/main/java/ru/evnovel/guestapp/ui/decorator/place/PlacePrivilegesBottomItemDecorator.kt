/*
 * Adds a 24 dp bottom offset under the last item of a RecyclerView and nothing anywhere else.
 */
package ru.evnovel.guestapp.ui.decorator.place

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.DimenUtils

/**
 * Privileges tab of the place screen: 24 dp after the last item, so the list clears the screen edge.
 */
class PlacePrivilegesBottomItemDecorator : RecyclerView.ItemDecoration() {

    companion object {
        val LAST_ITEM_PADDING = DimenUtils.dpToPx(24)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The check uses state.itemCount, the count for this layout pass, so the padding moves to
        // the new last item when items are appended.
        outRect.set(0, 0, 0, if (position == state.itemCount - 1) LAST_ITEM_PADDING else 0)
    }
}
