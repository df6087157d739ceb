/*
 * Renders a block of tappable bubbles into a flex container. bind passes the block's list to
 * addBubblesIfNeed, which clears the container and builds one FrameLayout per bubble, each
 * wrapping a single-line TextView. Each wrapper sends taps on its whole area, padding included, to
 * the caller's onClick along with its own bubble. All sizes come from dp constants in the
 * companion object, so every holder shares them.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.extensions.setLeftPadding
import com.redmadrobot.evnovel.extensions.setRightPadding
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import ru.evnovel.guestapp.ui.model.organization.ActiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.PlaceActiveBubble
import ru.evnovel.meyramgroup.R

private const val BUBBLE_MAX_LINES = 1

class ActiveBlockViewHolder(view: View) : BaseViewHolder(view) {

    private val container: FlexboxLayout = view.findViewById(ViewIds.place_tab_active_bubbles_container)

    fun bind(
        item: ActiveBubblesBlock,
        onClick: (PlaceActiveBubble) -> Unit
    ) {
        addBubblesIfNeed(list = item.data, onClick = onClick)
    }

    /**
     * Nothing is reused from the previous bind. With an empty list the container simply ends up
     * empty, and the bubbles appear in the same order as the list.
     */
    private fun addBubblesIfNeed(list: List<PlaceActiveBubble>, onClick: (PlaceActiveBubble) -> Unit) {
        // Bubbles are rebuilt on every bind
        container.removeAllViews()

        val context = container.context
        list.forEachIndexed { i, bubble ->
            val layout = FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // End padding keeps neighbouring bubbles apart, so the last bubble gets none. With
                // three bubbles, indexes 0 and 1 get 12dp at the end and index 2 gets 0. Every
                // bubble gets 12dp below, which spaces rows when the flexbox wraps.
                setPadding(
                    0,
                    0,
                    if (i != list.lastIndex) BUBBLE_END_PADDING else 0,
                    BASE_MARGIN
                )
                // The listener sits on the wrapper rather than on the text, so taps in the
                // wrapper's padding also count as taps on this bubble.
                setOnClickListener { onClick(bubble) }
                isClickable = true
                isFocusable = true
            }
            val bubbleText:TextView = TextView(context).apply {
                // The height is fixed at 52dp and the width follows the text. With maxLines of 1
                // and end ellipsizing, long text is cut with an ellipsis instead of growing the
                // bubble.
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    BUBBLE_HEIGHT
                )
                text = bubble.text
                maxLines = BUBBLE_MAX_LINES
                setLeftPadding(BUBBLE_CONTENT_START_END_PADDING)
                gravity = Gravity.CENTER_VERTICAL
                setRightPadding(BUBBLE_CONTENT_START_END_PADDING)
                ellipsize = TextUtils.TruncateAt.END
                compoundDrawablePadding = DEFAULT_PADDING
                background = getDrawableCompat(R.drawable.place_tab_info_item_background)
                // The icon is placed at the start at its intrinsic size. bubble.icon is passed as
                // a drawable resource id, and the other three positions get none.
                setCompoundDrawablesWithIntrinsicBounds(bubble.icon, 0, 0, 0)
                // setTextAppearance taking only a style id exists from API 23 (M). Older versions
                // need the overload that also takes a Context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setTextAppearance(R.style.R14)
                } else {
                    setTextAppearance(context, R.style.R14)
                }
            }
            layout.addView(bubbleText)
            container.addView(layout)
        }
    }

    companion object {
        private val BASE_MARGIN = DimenUtils.dpToPx(12)
        private val BUBBLE_HEIGHT = DimenUtils.dpToPx(52)
        private val DEFAULT_PADDING = DimenUtils.dpToPx(8)
        private val BUBBLE_CONTENT_START_END_PADDING = DimenUtils.dpToPx(12)
        private val BUBBLE_END_PADDING = DimenUtils.dpToPx(12)
    }
}
