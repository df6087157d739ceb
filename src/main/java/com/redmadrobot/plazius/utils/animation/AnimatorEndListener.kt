/*
 * Implements three of Animator.AnimatorListener's callbacks as no-ops, leaving onAnimationEnd
 * abstract for subclasses.
 */
package com.redmadrobot.plazius.utils.animation

import android.animation.Animator

/**
 * An animator listener for callers that only need the end of the animation.
 */
abstract class AnimatorEndListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
