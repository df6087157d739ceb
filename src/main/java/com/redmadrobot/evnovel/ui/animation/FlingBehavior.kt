/*
 * Adjusts how an AppBarLayout reacts to flings from a nested scrolling child. Each pre-scroll
 * records whether the child last scrolled down, and a later fling uses that flag to correct the
 * sign of its vertical velocity. For a RecyclerView that is flinging upward, the consumed flag is
 * recomputed from the position of the first visible item. Both overrides delegate to public handle
 * methods, which can be called directly.
 */
package com.redmadrobot.evnovel.ui.animation

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

class FlingBehavior : AppBarLayout.Behavior {

    /**
     * Written by handleNestedPreScroll and read by handleNestedFling, so the fling correction
     * depends on a pre-scroll having arrived first; it starts false.
     */
    private var lastScrollDown = false

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onNestedFling(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return handleNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray
    ) {
        handleNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed)
    }

    fun handleNestedFling(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        var consumedFling = consumed

        var correctVelocityY = velocityY

        // Make the fling direction match the direction of the last scroll
        if ((correctVelocityY > 0f && !lastScrollDown) || (correctVelocityY < 0f && lastScrollDown))
            correctVelocityY *= -1f

        if (target is RecyclerView && correctVelocityY < 0f) {
            // First visible item at adapter position 7 exceeds the threshold of 5, so the fling is
            // passed on as consumed; at position 3 it is passed as not consumed, whatever the
            // caller reported.
            val isInitialScroll = target.getChildAdapterPosition(target.getChildAt(0)) > flingThreshold
            consumedFling = isInitialScroll
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, correctVelocityY, consumedFling)
    }

    fun handleNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed)
        // Set after the parent has handled the pre-scroll; a dy of 0 counts as not scrolling down.
        lastScrollDown = dy > 0
    }

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every FlingBehavior instance.
         */
        private var flingThreshold = 5
    }
}
