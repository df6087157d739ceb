/*
 * Null-tolerant helpers for view visibility: instant show and hide, and expand and collapse that
 * animate the layout height over 200 ms through one shared animateHeight. The nested ViewAnimator
 * fades content in and out of a loading state.
 */
package com.redmadrobot.util

import android.view.View
import android.view.ViewGroup

/**
 * Shows and hides views that may be absent; a null view is left alone.
 */
object ViewVisibility {

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /**
     * A hidden view takes no room in the layout.
     */
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    fun hideChip(chip: View?) = hide(chip)

    /**
     * Shows the view by growing it from no height to its own height.
     */
    fun expand(view: View?) {
        view ?: return
        // Measures at the parent's width with free height to learn the natural height; with no
        // parent view the width spec is 0.
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        animateHeight(view, 0, view.measuredHeight) {
            // Back to WRAP_CONTENT at the end, so later content changes resize the view instead of
            // keeping the last animated height.
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
        }
        view.visibility = View.VISIBLE
    }

    /**
     * Hides the view by shrinking it to no height.
     */
    fun collapse(view: View?) {
        view ?: return
        // Shrinks from the current laid-out height; a view not yet laid out has height 0 and
        // simply turns GONE.
        animateHeight(view, view.height, 0) {
            view.visibility = View.GONE
            // Height reset so a later show or expand starts from the natural size, not 0.
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun animateHeight(view: View, from: Int, to: Int, onEnd: () -> Unit) {
        android.animation.ValueAnimator.ofInt(from, to).apply {
            duration = RESIZE_DURATION
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) = onEnd()
            })
            start()
        }
    }

    private const val RESIZE_DURATION = 200L

    /**
     * Dims the content while something loads over it and brings it back when done.
     */
    object ViewAnimator {

        private const val LOADING_ALPHA = 0.4f
        private const val DURATION = 200L

        fun toLoadingState(contentView: View?) {
            contentView?.isEnabled = false
            contentView?.animate()?.alpha(LOADING_ALPHA)?.setDuration(DURATION)?.start()
        }

        fun toIdleState(contentView: View?) {
            contentView?.isEnabled = true
            contentView?.animate()?.alpha(1f)?.setDuration(DURATION)?.start()
        }
    }
}
