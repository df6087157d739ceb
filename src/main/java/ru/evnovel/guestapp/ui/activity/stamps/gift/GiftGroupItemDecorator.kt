/*
 * Spaces the gift list: every item gets 16 dp on both sides and above it. Only the item that
 * parent.isLastPosition reports as last also gets 24 dp below, so the list ends with extra room.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.DimenUtils
import ru.evnovel.guestapp.utils.recycler.isLastPosition

class GiftGroupItemDecorator : RecyclerView.ItemDecoration() {

    val paddingTop = DimenUtils.dpToPx(16)
    val paddingBottom = DimenUtils.dpToPx(24)
    val paddingStartOrEnd = DimenUtils.dpToPx(16)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(Rect(paddingStartOrEnd, paddingTop,
                paddingStartOrEnd, if (parent.isLastPosition(position)) paddingBottom else 0))
    }
}
