/*
 * Gives each list item defaultPadding on the left, top and right, and a bottom offset only for the
 * last item, so consecutive items are separated by defaultPadding alone.
 */
package ru.evnovel.guestapp.ui.decorator.feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.DimenUtils

class BaseListItemDecorator(
    private val defaultPadding: Int = DimenUtils.dpToPx(16),
    private val lastItemPadding: Int = DimenUtils.dpToPx(100)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewPosition = parent.getChildAdapterPosition(view)
        val lastPosition = state.itemCount - 1

        // Non-last items get no bottom offset because the next item's top defaultPadding already
        // provides the gap, for example 16dp between two cards.
        val padding = if (viewPosition == lastPosition) {
            lastItemPadding
        } else {
            0
        }

        outRect.set(
            Rect(
                defaultPadding,
                defaultPadding,
                defaultPadding,
                padding
            )
        )
    }
}
