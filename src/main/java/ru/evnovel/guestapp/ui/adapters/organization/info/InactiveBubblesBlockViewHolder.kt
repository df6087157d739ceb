/*
 * Builds a two-column grid of icon-and-text bubbles from an InactiveBubblesBlock and lets the user
 * fold it to a fixed height or unfold it to full height. bind resets the grid to WRAP_CONTENT,
 * rebuilds the children and registers a one-shot layout listener. That listener records the full
 * measured height in containerMeasuredHeight, then clamps the grid if the block is collapsed. The
 * expand chip's click goes to resizeView, which flips isExpanded on the model item and animates
 * between COLLAPSED_HEIGHT and that recorded height, so bind's listener must have run before the
 * first click.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.animation.ValueAnimator
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.TextView

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.google.android.material.chip.Chip
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.extensions.dp
import com.redmadrobot.evnovel.extensions.childViews
import com.redmadrobot.evnovel.extensions.getDeviceWidth
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.extensions.setRightPadding
import com.redmadrobot.evnovel.extensions.toggleGone

import ru.evnovel.guestapp.ui.model.organization.InactiveBubblesBlock
import ru.evnovel.guestapp.ui.model.organization.PlaceInactiveBubble
import ru.evnovel.meyramgroup.R

class InactiveBubblesBlockViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Full height of the grid at WRAP_CONTENT, captured after each bind's layout pass; resizeView
     * uses it as the expanded end of the height animation.
     */
    internal var containerMeasuredHeight = 0
    private val container = view.findViewById<GridLayout>(R.id.place_tab_inactive_bubbles_container)
    private val expandButton = view.findViewById<Chip>(R.id.tab_inactive_bubbles_expand_button)

    companion object {
        private const val COLUMNS_COUNT = 2
        private const val COLLAPSED_BUBBLES_COUNT = 6
        private const val BUBBLE_MAX_LINES = 3

        private val BASE_MARGIN = dp(16)
        private val BUBBLE_HEIGHT = dp(52)
        private val DEFAULT_PADDING = dp(12)
        private val BUBBLE_END_PADDING = dp(6)

        private const val ANIMATION_DURATION = 250L

        // Height of the folded grid: three BUBBLE_HEIGHT plus two BASE_MARGIN.
        internal val COLLAPSED_HEIGHT = (BUBBLE_HEIGHT * BUBBLE_MAX_LINES) + BASE_MARGIN * 2
    }

    fun bind(item: InactiveBubblesBlock) {
        // Runs after the next layout, when the grid has been laid out at WRAP_CONTENT, so its
        // measured height is the full height. With 8 bubbles and isExpanded false the height
        // becomes COLLAPSED_HEIGHT; with 5 bubbles, or when expanded, it stays WRAP_CONTENT.
        val callback = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                containerMeasuredHeight = container.measuredHeight
                container.apply {
                    val layoutParams = layoutParams
                    layoutParams.height =
                        if (item.isExpanded || item.data.size <= COLLAPSED_BUBBLES_COUNT) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            COLLAPSED_HEIGHT
                        }
                    requestLayout()
                }
                // Unregistering keeps later layouts, including those the height animation
                // triggers, from overwriting containerMeasuredHeight.
                container.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }

        // Reset to WRAP_CONTENT so a recycled holder left clamped or mid-animation measures its
        // full height again.
        container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        container.viewTreeObserver.addOnGlobalLayoutListener(callback)

        // Bubbles are rebuilt on every bind so the children always match item.data.
        addBubblesIfNeed(item.data)
        // The chip shows only when there are more than six bubbles, which also keeps resizeView's
        // subList start within the child count.
        expandButton.toggleGone(item.data.size > COLLAPSED_BUBBLES_COUNT)
        expandButton.setOnClickListener {
            resizeView(item)
        }
    }

    private fun resizeView(block: InactiveBubblesBlock) {
        // The flag lives on the model item, so the state survives rebinding and is read by bind's
        // layout listener.
        block.isExpanded = !block.isExpanded

        val bubblesState = if (block.isExpanded) {
            BubblesState.EXPANDED
        } else {
            BubblesState.COLLAPSED
        }

        expandButton.setText(bubblesState.buttonText)

        // Expanding animates from COLLAPSED_HEIGHT up to the recorded full height; collapsing runs
        // the same range in reverse.
        val sizes = if (block.isExpanded) {
            COLLAPSED_HEIGHT to containerMeasuredHeight
        } else {
            containerMeasuredHeight to COLLAPSED_HEIGHT
        }

        val heightAnimator = ValueAnimator.ofInt(sizes.first, sizes.second).apply {
            duration = ANIMATION_DURATION
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                container.layoutParams.height = animatedValue
                container.requestLayout()
            }
        }

        heightAnimator.start()

        // Only bubbles past the first six slide and fade: on collapse they move from 0 to -100 and
        // fade to alpha 0, on expand they start at -100 and return to 0 fully opaque.
        val extraBubbles = container
            .childViews()
            .subList(COLLAPSED_BUBBLES_COUNT, container.childCount)

        extraBubbles.forEach { view ->
            view.translationY = bubblesState.fromY

            view
                .animate()
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(ANIMATION_DURATION)
                .translationY(bubblesState.toY)
                .alpha(bubblesState.extraBubblesTargetAlpha)
                .start()
        }
    }

    private fun addBubblesIfNeed(list: List<PlaceInactiveBubble>) {
        // Rebinding a recycled holder must not duplicate bubbles, so any existing children are
        // removed before the fill.
        if (container.childCount > 0) container.removeAllViews()

        val context = container.context

        list.forEachIndexed { index, bubble ->
            val wrapper = FrameLayout(context).apply {
                val deviceWidth = getDeviceWidth(context)
                // Each cell is half the device width less dp(16).
                val width = deviceWidth / 2 - dp(16)
                val params = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

                // Cells at even indices (first column) get no left padding, the rest dp(6); the
                // last COLUMNS_COUNT indices get no bottom padding, e.g. indices 6 and 7 of 8
                // bubbles.
                val marginEnd = if (isFirstColumn(index)) 0 else dp(6)
                val marginBottom = if (isLastRow(index, list.size)) 0 else BASE_MARGIN

                setPadding(
                    marginEnd,
                    0,
                    0,
                    marginBottom
                )
                layoutParams = params
            }

            val bubbleView = TextView(context).apply {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    BUBBLE_HEIGHT
                )
                layoutParams = params
                text = bubble.text
                maxLines = BUBBLE_MAX_LINES
                gravity = Gravity.CENTER_VERTICAL
                setRightPadding(BUBBLE_END_PADDING)
                ellipsize = TextUtils.TruncateAt.END
                compoundDrawablePadding = DEFAULT_PADDING
            }

            // The bubble drawable is cast to a LayerDrawable whose bubble_icon layer is swapped
            // for this bubble's icon; the cast throws if the resource is any other drawable type.
            val backDrawable = bubbleView.getDrawableCompat(R.drawable.ic_place_inactive_bubble) as LayerDrawable
            backDrawable.setDrawableByLayerId(
                R.id.bubble_icon,
                bubbleView.getDrawableCompat(bubble.icon)
            )

            bubbleView.setCompoundDrawablesWithIntrinsicBounds(backDrawable, null, null, null)

            // setTextAppearance(Int) exists only from API 23 (M); older versions need the overload
            // that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bubbleView.setTextAppearance(R.style.R14)
            } else {
                bubbleView.setTextAppearance(context, R.style.R14)
            }

            wrapper.addView(bubbleView)
            container.addView(wrapper)
        }
    }

    private fun isFirstColumn(index: Int) = index % COLUMNS_COUNT == 0

    /**
     * True for the final COLUMNS_COUNT positions of a list of the given size.
     */
    private fun isLastRow(index: Int, size: Int) = index >= size - COLUMNS_COUNT && index < size

    /**
     * Per-direction animation targets: start and end translationY for the extra bubbles, their end
     * alpha, and the chip's label resource.
     */
    enum class BubblesState(
        val fromY: Float,
        val toY: Float,
        val extraBubblesTargetAlpha: Float,
        val buttonText: Int
    ) {
        COLLAPSED(0f, -100f, 0f, R.string.place_tab_block_info_more),
        EXPANDED(-100f, 0f, 1f, R.string.place_tab_block_info_hide)
    }
}
