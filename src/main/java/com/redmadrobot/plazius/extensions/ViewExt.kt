/*
 * View helpers for visibility, string lookup, turning off the hint animation and hiding on an
 * outside touch; the last one delegates to goneOnOutBoundClick.
 */
package com.redmadrobot.plazius.extensions

import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.evnovel.extensions.goneOnOutBoundClick

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Runs the action (setting the text, mostly) with the hint animation off, so a filled-in field does
 * not animate its hint up; the animation is turned back on afterwards.
 */
inline fun TextInputLayout.withHintAnimationDisabled(action: () -> Unit) {
    isHintAnimationEnabled = false
    action()
    // The flag is set to true rather than restored, so a layout that had the animation off ends up
    // with it on.
    isHintAnimationEnabled = true
}

/**
 * A string resource, read through the view's context.
 */
fun View.getString(resId: Int): String = context.getString(resId)

/**
 * JvmName keeps this function apart from the static form of the View.getString extension.
 */
@JvmName("getStringOf")
fun getString(view: View, resId: Int): String = view.context.getString(resId)

/**
 * Hides the (visible) view when the touch falls outside it.
 */
fun View.hideOnOutsideClick(event: MotionEvent) = goneOnOutBoundClick(event)
