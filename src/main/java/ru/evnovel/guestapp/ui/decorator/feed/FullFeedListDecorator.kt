/*
 * Sets feed offsets by item type: compilations, places and the geolocation and push prompts get
 * DEFAULT_PADDING at the sides and 8dp above and below, while other types sit edge to edge. The
 * item is looked up in the DelegationAdapter's items by adapter position, so another adapter type
 * or an out-of-range position yields null and takes the no-padding branch. The last item gets
 * LAST_ITEM_PADDING at the bottom. The first item has its own top padding raised, and
 * originalTopPadding keeps the value to restore later.
 */
package ru.evnovel.guestapp.ui.decorator.feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.getStatusBarHeight
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.feed.EnableGeolocationFeedListItem
import ru.evnovel.guestapp.ui.model.feed.EnablePushNotificationFeedListItem

class FullFeedListDecorator() : RecyclerView.ItemDecoration() {

    companion object {
        val LAST_ITEM_PADDING = DimenUtils.dpToPx(86)
        val DEFAULT_PADDING = DimenUtils.dpToPx(16)
    }

    /**
     * Views are held as weak keys, so entries for discarded views do not keep those views in
     * memory.
     */
    private val originalTopPadding = WeakHashMap<View, Int>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewPosition = parent.getChildAdapterPosition(view)

        val currentItem = (parent.adapter as? DelegationAdapter<*>)?.items?.getOrNull(viewPosition)
        val addHorizontalPadding = currentItem is ShortCompilation || currentItem is ShortPlace ||
                currentItem is EnableGeolocationFeedListItem || currentItem is EnablePushNotificationFeedListItem

        outRect.left = if (addHorizontalPadding) DEFAULT_PADDING else 0
        outRect.right = if (addHorizontalPadding) DEFAULT_PADDING else 0
        // Position 0 gets no top offset even for padded types, because its space above comes from
        // the view padding set below.
        outRect.top = when {
            viewPosition == 0 -> 0
            addHorizontalPadding -> DimenUtils.dpToPx(8)
            else -> 0
        }
        outRect.bottom = when {
            viewPosition == state.itemCount - 1 -> LAST_ITEM_PADDING
            addHorizontalPadding -> DimenUtils.dpToPx(8)
            else -> 0
        }
        // The first item's content is pushed below the status bar
        if (viewPosition == 0) {
            // Unlike the offsets, this changes the view's own padding; the original top padding
            // is remembered and restored when the view is recycled away from position 0.
            originalTopPadding.getOrPut(view) { view.paddingTop }
            // getOrPut stores only the first value it sees, so repeated layout passes do not
            // record the already raised padding as the original.
            view.setPadding(
                view.paddingLeft,
                DimenUtils.dpToPx(20) + parent.resources.getStatusBarHeight(),
                view.paddingRight,
                view.paddingBottom
            )
        } else {
            originalTopPadding.remove(view)?.let {
                view.setPadding(view.paddingLeft, it, view.paddingRight, view.paddingBottom)
            }
        }

    }
}
