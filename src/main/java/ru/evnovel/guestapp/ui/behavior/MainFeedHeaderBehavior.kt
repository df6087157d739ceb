/*
 * Coordinates a search bar, a tab bar and a content view above a vertically scrolling list. On
 * nested pre-scroll it shifts their translationY within 0 and minus the search bar's height, and
 * it consumes the scroll while the list is at its top. On nested scroll it animates the search and
 * tab bars fully hidden or fully shown, depending on direction. Only vertical nested scrolls are
 * accepted. The shown/hidden state lives in the companion object, so every instance of this
 * behavior shares it.
 */
package ru.evnovel.guestapp.ui.behavior

import android.animation.TimeInterpolator
import android.graphics.Rect
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.animation.AnimationUtils
import com.redmadrobot.evnovel.extensions.AnimatorCallbacks

import kotlin.math.max
import kotlin.math.min

class MainFeedHeaderBehavior(
    private val searchView: View,
    private val tabView: View,
    private val contentView: View
) : CoordinatorLayout.Behavior<FrameLayout>() {

    /**
     * Scratch rects, refilled by getGlobalVisibleRect each time a pre-scroll arrives with the list
     * at its top, so no rect is allocated per event.
     */
    private val tabRect = Rect()
    private val searchRect = Rect()
    private val contentRect = Rect()

    /**
     * Holds at most one running animator per view, so a new hide or show animation can cancel the
     * previous one. The end listener removes the entry.
     */
    private val animatorMap = ArrayMap<View, ViewPropertyAnimator>()
    /**
     * Computed once on first use and then fixed, so later changes to the search view's height are
     * not picked up. For example, a 120 px tall search view gives -120f.
     */
    private val maxOffset by lazy { -searchView.measuredHeight.toFloat() }


    companion object {
        private const val SHOW_DURATION = 225L
        private const val HIDE_DURATION = 175L

        private const val STATE_SHOWN = 2
        private const val STATE_HIDDEN = 1

        const val TAG = "ToolbarBehavior"

        /**
         * Kept in the companion object, so it is shared by all instances of the behavior rather
         * than held per instance.
         */
        private var currentState = STATE_SHOWN
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FrameLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // The target may be the list itself or a container whose first child is the list. If
        // neither, recycler stays null and only the third branch can apply.
        val recycler = target as? RecyclerView ?: run {
            val viewGroup = target as? ViewGroup
            viewGroup?.getChildAt(0) as? RecyclerView
        }

        when {
            // List scrolled to its very top: the header views are moved instead of the list.
            recycler != null && recycler.computeVerticalScrollOffset() == 0 -> {
                searchView.getGlobalVisibleRect(searchRect)
                tabView.getGlobalVisibleRect(tabRect)
                contentView.getGlobalVisibleRect(contentRect)
                // Proceeds when the search bar's visible bottom is at or below 0 and the tab bar
                // does not overlap the content, or whenever dy is negative.
                if (searchRect.bottom >= 0 && tabRect.bottom <= contentRect.top || dy < 0) {
                    // Acts only if clamping would actually move the search bar. Example: maxOffset
                    // -120, translationY -100, dy 30 gives max(-130, -120) = -120, which differs
                    // from -100. Each view then moves by its own clamp and the whole dy is
                    // consumed, so the list does not scroll.
                    if (min(
                            0F,
                            max(searchView.translationY - dy, maxOffset)
                        ) != searchView.translationY
                    ) {
                        tabView.translationY =
                            min(0F, max(tabView.translationY - dy, maxOffset))
                        searchView.translationY =
                            min(0F, max(searchView.translationY - dy, maxOffset))
                        contentView.translationY =
                            min(0F, max(contentView.translationY - dy, maxOffset))
                        consumed[1] = dy
                        return
                    } else if (tabRect.bottom > contentRect.top) {
                        contentView.translationY =
                            min(0F, (contentView.translationY - dy))
                        consumed[1] = dy
                        return
                    }
                }
            }
            // The list cannot scroll further down. The content view follows dy within the same
            // clamp, but nothing is consumed, so super still runs.
            recycler != null && !recycler.canScrollVertically(1) -> {
                val value = min(0F, max(contentView.translationY - dy, maxOffset))
                if (contentView.translationY != value) {
                    contentView.translationY = min(0F, max(contentView.translationY - dy, maxOffset))
                }
            }
            // Mid-list and scrolling forward: the content view is pulled up until it reaches
            // maxOffset, and dy is consumed.
            maxOffset != contentView.translationY && dy > 0 -> {
                contentView.translationY = min(0F, max(contentView.translationY - dy, maxOffset))
                consumed[1] = dy
                return
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FrameLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // A forward consumed scroll slides search and tab up by the search bar's height, and a
        // backward one slides them back to 0. currentState stops the same animation from being
        // restarted on every event.
        if (currentState != STATE_HIDDEN && dyConsumed > 0) {
            animateViewY(
                searchView,
                -searchView.measuredHeight,
                HIDE_DURATION,
                AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR
            )
            animateViewY(
                tabView,
                -searchView.measuredHeight,
                HIDE_DURATION,
                AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR
            )
            currentState = STATE_HIDDEN
        } else if (currentState != STATE_SHOWN && dyConsumed < 0) {
            animateViewY(
                searchView,
                0,
                SHOW_DURATION,
                AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR
            )
            animateViewY(tabView, 0, SHOW_DURATION, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR)
            currentState = STATE_SHOWN
        }
    }

    /**
     * Cancels the view's running animator first, so two animations never compete for translationY.
     * The new animator is stored until its end listener removes it.
     */
    private fun animateViewY(
        view: View,
        offsetY: Int,
        duration: Long,
        interpolator: TimeInterpolator
    ) {
        animatorMap[view]?.cancel()
        view.clearAnimation()
        animatorMap[view] = view.animate().translationY(offsetY.toFloat())
            .setInterpolator(interpolator)
            .setDuration(duration)
            .setListener(
                AnimatorCallbacks(
                    onEnd = {
                        animatorMap.remove(view)
                    }
                )
            )
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FrameLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Accepts only an axes value exactly equal to vertical, so a combined
        // horizontal-and-vertical value is rejected.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
}
