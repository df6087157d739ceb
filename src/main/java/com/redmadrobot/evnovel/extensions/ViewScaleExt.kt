package com.redmadrobot.evnovel.extensions

import android.animation.ValueAnimator
import android.view.View

/**
 * Scales this view in (0 to 1) or out (1 to 0); the form the callers use of [animateScale].
 */
fun View.animateScale(
    isAnimIn: Boolean,
    duration: Long = 150,
    playTime: Long = 0,
    onAnimationStart: () -> Unit = {},
    onAnimationEnd: () -> Unit = {}
): ValueAnimator = animateScale(this, isAnimIn, duration, playTime, onAnimationStart, onAnimationEnd)
