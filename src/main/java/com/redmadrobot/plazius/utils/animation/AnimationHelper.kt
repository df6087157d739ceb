/*
 * Declares the touch hook a screen implements and a shared helper for loading view animations.
 */
package com.redmadrobot.plazius.utils.animation

import android.content.Context
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils

/**
 * A screen that animates its input away when a touch lands outside the field being edited; the
 * activity hands such touches to it.
 */
interface AnimationHelper {

    /**
     * True when the screen handled the touch and it must not reach the views below.
     */
    fun onEditTextLoseFocus(event: MotionEvent): Boolean

    companion object {

        /**
         * Throws Resources.NotFoundException when animationRes names no animation resource in the
         * context's resources.
         */
        fun loadAnimation(context: Context, animationRes: Int): Animation =
            AnimationUtils.loadAnimation(context, animationRes)
    }
}
