/*
 * Computes per-item offsets for a vertical campaign list: every item gets defaultPadding on both
 * sides, the first item is pushed down by the campaign title height plus the status bar height,
 * and the last item gets lastItemBottomPadding below it instead of the defaultPadding that
 * separates the others.
 */
package ru.evnovel.guestapp.ui.decorator.campaigns

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.getStatusBarHeight
import ru.evnovel.meyramgroup.R

class CampaignBaseListItemDecorator(
    private val defaultPadding: Int = DimenUtils.dpToPx(16),
    private val lastItemBottomPadding: Int = DimenUtils.dpToPx(70)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewPosition = parent.getChildAdapterPosition(view)

        // The first item is shifted below the campaign title and the status bar
        val topOffset = if (viewPosition == 0) {
            view.context.resources.getDimension(R.dimen.campaign_title_height).toInt() +
                    parent.resources.getStatusBarHeight()
        } else {
            0
        }

        // With a single item, position 0 is both first and last, so it gets the
        // title-and-status-bar top offset and lastItemBottomPadding together.
        val bottomOffset = if (viewPosition == state.itemCount - 1) {
            lastItemBottomPadding
        } else {
            defaultPadding
        }

        outRect.set(
            Rect(
                defaultPadding,
                topOffset,
                defaultPadding,
                bottomOffset
            )
        )
    }
}
