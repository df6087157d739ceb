/*
 * Makes a smooth scroll to a position last in proportion to an estimated pixel distance, with long
 * jumps held to a fixed duration. smoothScrollToPosition estimates the distance, builds a
 * SmoothScroller from it and starts it. The scroller turns that distance into a total duration and
 * splits it across the dx chunks the base scroller asks about.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.content.Context
import android.graphics.PointF

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/**
 * Linear layout manager whose smooth scroll duration depends on the distance to the target.
 */
class SpeedyLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val child = recyclerView.getChildAt(0)
        val columnWidth = child?.width ?: 0
        // The estimate is the item count between the first visible item and the target, times the
        // first child's width. For example, going from 2 to 7 with width 300 gives 1500 px.
        var distanceInPixels =
            abs((findFirstVisibleItemPosition() - position) * columnWidth).toFloat()
        // When the count or the width is zero, the first child's x offset is used as the distance
        // instead.
        if (distanceInPixels == 0f) distanceInPixels = abs(child?.x ?: 0f)
        val smoothScroller =
            SmoothScroller(distanceInPixels, recyclerView.context, DEFAULT_DURATION)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    override fun supportsPredictiveItemAnimations() = false

    private inner class SmoothScroller(
        private val distanceInPixels: Float,
        context: Context,
        defaultDuration: Int
    ) : LinearSmoothScroller(context) {

        private val duration: Float

        init {
            val millisecondsPerPixel = calculateSpeedPerPixel(context.resources.displayMetrics)
            // Below 10000 px the duration grows with distance at the base per-pixel speed; any
            // jump of 10000 px or more takes 800 ms.
            duration = if (distanceInPixels < TARGET_SEEK_SCROLL_DISTANCE_PX) {
                (millisecondsPerPixel * abs(distanceInPixels))
            } else {
                defaultDuration.toFloat()
            }
        }

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
            this@SpeedyLinearLayoutManager.computeScrollVectorForPosition(targetPosition)

        /**
         * Each dx gets its share of the total time, so covering the whole estimated distance takes
         * the whole duration.
         */
        override fun calculateTimeForScrolling(dx: Int): Int =
            (duration * (dx / distanceInPixels)).toInt()
    }

    companion object {
        private const val TARGET_SEEK_SCROLL_DISTANCE_PX = 10000
        private const val DEFAULT_DURATION = 800
    }
}
