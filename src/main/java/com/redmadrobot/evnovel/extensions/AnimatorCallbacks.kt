/*
 * Adapts optional lambdas to Animator listener events. Each overridden callback invokes its
 * matching lambda when one was given and otherwise does nothing.
 */
package com.redmadrobot.evnovel.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Every lambda defaults to null, so callers pass only the events they need. Repeat events keep the
 * adapter's empty default.
 */
class AnimatorCallbacks(
    private val onStart: (() -> Unit)? = null,
    private val onPause: (() -> Unit)? = null,
    private val onResume: (() -> Unit)? = null,
    private val onEnd: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
        onCancel?.invoke()
    }

    override fun onAnimationPause(animation: Animator) {
        onPause?.invoke()
    }

    override fun onAnimationStart(animation: Animator) {
        onStart?.invoke()
    }

    override fun onAnimationResume(animation: Animator) {
        onResume?.invoke()
    }
}
