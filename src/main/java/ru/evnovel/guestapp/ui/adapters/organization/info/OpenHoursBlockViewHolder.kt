/*
 * Shows a place's opening hours as two parallel columns of day and hours labels inside a wrapper.
 * The wrapper's height switches between a one-row collapsed height and a full measured height.
 * bind rebuilds the rows only when the day list or highlight changes, measures both heights, then
 * applies the expanded flag stored on the OpenHoursBlock. The expand chip calls resizeView, which
 * flips that flag and animates the wrapper height and the extra rows together. Because the flag
 * lives on the model, a holder rebound to the same block shows the state the user left it in.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.google.android.material.chip.Chip
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.childViewList
import com.redmadrobot.evnovel.extensions.childViews
import com.redmadrobot.evnovel.extensions.dp
import com.redmadrobot.evnovel.extensions.isSingleOrEmpty
import com.redmadrobot.evnovel.extensions.setBottomPadding
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder

import ru.evnovel.guestapp.ui.model.organization.OpenHoursBlock
import ru.evnovel.meyramgroup.R

class OpenHoursBlockViewHolder(val view: View) : BaseViewHolder(view) {
    private val wrapper = view.findViewById<LinearLayout>(ViewIds.place_tab_days_container_wrapper)
    private val daysContainer: ViewGroup = view.findViewById(ViewIds.place_tab_days_container)
    private val hoursContainer: ViewGroup = view.findViewById(ViewIds.place_tab_open_hours_container)
    private val expandButton: Chip = view.findViewById(ViewIds.tab_info_expand_button)

    /**
     * Measured whenever the rows are added; both stay 0 if no rows were ever added.
     */
    private var expandedHeight: Int = 0
    private var collapsedHeight: Int = 0
    /**
     * The days and highlight flag of the last row build; addViewsIfNeed compares the new input
     * against them to decide whether to rebuild.
     */
    private var boundDays: List<Pair<String, String>>? = null
    private var boundHighlight: Boolean = false

    fun bind(openHoursBlock: OpenHoursBlock) {
        with(openHoursBlock) {
            // The current day, when present, goes first, so it becomes row 0: the row that stays
            // visible when collapsed and the only one that can be highlighted.
            val allDays =
                listOfNotNull(currentDayInfo) + otherDays
            val hasHightlight = currentDayInfo != null

            addViewsIfNeed(allDays, hasHightlight)
            val state = if (openHoursBlock.isExpanded) HoursState.EXPANDED else HoursState.COLLAPSED
            expandButton.setText(state.buttonText)
            // Both heights come from addViewsIfNeed, so it must run first; on a reused holder with
            // the same days they keep the values measured earlier.
            wrapper.layoutParams.height =
                if (openHoursBlock.isExpanded) expandedHeight else collapsedHeight
            wrapper.requestLayout()
            if (allDays.isSingleOrEmpty()) expandButton.setGone()
            // The listener is replaced on every bind, so a click always toggles the block bound
            // most recently.
            expandButton.setOnClickListener {
                resizeView(openHoursBlock)
            }
        }
    }

    private fun addViewsIfNeed(
        allDays: List<Pair<String, String>>,
        hasHighlight: Boolean
    ) {
        // A recycled holder keeps its rows, so rows are rebuilt only when the bound days change
        // and later binds of the same days reuse them.
        if (daysContainer.childCount > 0 && allDays == boundDays && hasHighlight == boundHighlight) return
        daysContainer.removeAllViews()
        hoursContainer.removeAllViews()
        boundDays = allDays
        boundHighlight = hasHighlight

        allDays.forEachIndexed { index, pair ->
            val dayTitle = pair.first
            val hoursTitle = pair.second
            // Example: with currentDayInfo set and three days, only index 0 gets the bold style;
            // without it, no row is highlighted.
            val highlight = hasHighlight && index == 0

            val dayLabel = TextView(view.context).apply {
                text = dayTitle
                bindTextAppearance(highlight)
                setBottomPadding(8.dp())
            }

            val hoursLabel = TextView(view.context).apply {
                text = hoursTitle
                bindTextAppearance(highlight)
                setBottomPadding(8.dp())
            }

            // Row i of daysContainer and row i of hoursContainer belong together; resizeView
            // relies on this pairing when it skips index 0 in both.
            daysContainer.addView(dayLabel)
            hoursContainer.addView(hoursLabel)
        }
        // A measure spec of 0 is UNSPECIFIED mode with size 0, so the wrapper reports the natural
        // height of all rows, not its current fixed height.
        wrapper.measure(0, 0)
        expandedHeight = wrapper.measuredHeight
        // collapsed state shows only the first row
        collapsedHeight = daysContainer.childViews.getOrNull(0)?.measuredHeight ?: 0
        // Starts collapsed; bind then applies block.isExpanded, since resizeView toggles from that
        // flag and both must agree.
        wrapper.layoutParams.height = collapsedHeight
    }

    private fun TextView.bindTextAppearance(highlight: Boolean) {
        // B14 styles the highlighted current day and R14 every other row.
        val appearance = if (highlight) R.style.B14 else R.style.R14
        // The single-argument setTextAppearance exists only from API 23; older devices need the
        // overload that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(appearance)
        } else {
            setTextAppearance(view.context, appearance)
        }

    }

    private fun resizeView(block: OpenHoursBlock) {
        // The flag is written to the model first, so the button text, the animation direction and
        // any later rebind all follow the new state.
        block.isExpanded = !block.isExpanded

        val state = if (block.isExpanded) HoursState.EXPANDED else HoursState.COLLAPSED
        expandButton.setText(state.buttonText)

        // Example: expanding animates from collapsedHeight to expandedHeight, say 40 to 200 px;
        // collapsing runs the same range backwards.
        val (start, end) = if (block.isExpanded)
            collapsedHeight to expandedHeight
        else
            expandedHeight to collapsedHeight

        with(ValueAnimator.ofInt(start, end)) {
            duration = ANIMATION_DURATION
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener {
                val params = wrapper.layoutParams
                // Each frame writes the animated height into the existing layout params and
                // requests layout, so the wrapper is laid out again at that height.
                params.height = it.animatedValue as Int
                wrapper.requestLayout()
            }
            this.start()
        }
        // Row 0 of each column is skipped because it stays visible in both states; only the extra
        // rows slide and fade.
        val otherViews = (daysContainer.childViewList.subList(1, daysContainer.childCount) +
                hoursContainer.childViewList.subList(1, hoursContainer.childCount))
        otherViews.forEach { view ->
            view.translationY = state.fromY
            view.animate()
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(ANIMATION_DURATION)
                .translationY(state.toY)
                .alpha(state.extraBubblesTargetAlpha)
                .start()
        }
    }

    /**
     * Holds the animation targets for the extra rows in each state, with translation in pixels,
     * plus the string resource the expand button shows in that state.
     */
    enum class HoursState(
        val fromY: Float,
        val toY: Float,
        val extraBubblesTargetAlpha: Float,
        val buttonText: Int
    ) {
        COLLAPSED(0f, -50f, 0f, R.string.place_tab_block_info_more),
        EXPANDED(-50f, 0f, 1f, R.string.place_tab_block_info_hide)
    }

    companion object {
        /**
         * The height animator and the row animations share this duration, in milliseconds, so both
         * finish together.
         */
        private const val ANIMATION_DURATION = 200L
    }
}
