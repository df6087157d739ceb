/*
 * Replaces the layout manager's smooth scroll with one that has its own fixed speed. Each scroll
 * ends with the target item's center on the center of the visible area, not on one of its edges.
 */
package ru.evnovel.guestapp.ui.activity.onboarding

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Настройка скорости скрола в списке/рекьюлере
 */
internal class SpeedyLinearLayoutManager(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {

        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // Returns the time per pixel: 75 ms per inch divided by the screen's dots per inch. At
            // 480 dpi a pixel takes about 0.156 ms, so a 1000-pixel scroll lasts about 156 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }

            // Смещение, при котором центр элемента совпадает с центром видимой области
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                // Returns the distance from the item's center to the box's center and ignores
                // snapPreference. With a box of 0..1000 and an item at 100..300, this gives 500 -
                // 200 = 300.
                return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
            }
        }
        // The scroller needs its target position before it starts, so it can find the view it will
        // center.
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 75f
    }
}
