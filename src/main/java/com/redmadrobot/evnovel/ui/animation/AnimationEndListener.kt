/*
 * Provides an Animation.AnimationListener that ignores start and repeat events and runs the
 * supplied action only when the animation ends.
 */
package com.redmadrobot.evnovel.ui.animation

import android.view.animation.Animation

open class AnimationEndListener(
    private val onEndAction: () -> Unit = {}
): Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) = Unit
    override fun onAnimationEnd(animation: Animation?) = onEndAction.invoke()
    override fun onAnimationStart(animation: Animation?) = Unit
}
