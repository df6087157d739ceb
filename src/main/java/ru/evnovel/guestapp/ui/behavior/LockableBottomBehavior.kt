/*
 * Bottom sheet behavior that can be frozen. While lockTouchInterceptor is true, it refuses touch
 * interception, touch handling, starting nested scrolls and pre-flings, and skips the pre-scroll
 * and stop-scroll work, so gestures cannot drag the sheet. The flag is mutable and may be flipped
 * at any time. State set from code, as in invertState, still applies while locked.
 */
package ru.evnovel.guestapp.ui.behavior

import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Defaults to unlocked, in which case every override just defers to BottomSheetBehavior.
 */
class LockableBottomBehavior<T : View>(var lockTouchInterceptor: Boolean = false) :
        BottomSheetBehavior<T>() {

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: T, event: MotionEvent) =
            if (lockTouchInterceptor) false
            else super.onInterceptTouchEvent(parent, child, event)

    override fun onTouchEvent(parent: CoordinatorLayout, child: T, event: MotionEvent) =
            if (lockTouchInterceptor) false
            else super.onTouchEvent(parent, child, event)

    /**
     * Returning false means the sheet does not join the nested scroll, so CoordinatorLayout sends
     * it no further nested callbacks for that gesture.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: T, directTargetChild: View, target: View, axes: Int, type: Int) =
            if (lockTouchInterceptor) false
            else super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)

    /**
     * Also guarded because a nested scroll accepted before locking keeps delivering pre-scroll
     * events. Skipping super leaves consumed untouched, so the scrolling child keeps the whole
     * distance.
     */
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: T, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (!lockTouchInterceptor) super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: T, target: View, type: Int) {
        if (!lockTouchInterceptor) super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: T, target: View, velocityX: Float, velocityY: Float) =
            if (lockTouchInterceptor) false
            else super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)

    /**
     * Toggles between expanded and collapsed only; any other state, such as hidden or dragging,
     * becomes expanded.
     */
    fun invertState() {
        state = if (state == STATE_EXPANDED) STATE_COLLAPSED else STATE_EXPANDED
    }

}
