package com.redmadrobot.evnovel.extensions

import android.transition.Transition

/**
 * A transition listener that only reacts to the end of the transition.
 */
fun TransitionAdapter(onTransitionEnd: () -> Unit): Transition.TransitionListener =
    TransitionCallbacks(end = onTransitionEnd)

/**
 * A string resource, read through the context.
 */
fun android.content.Context.getStringRes(resId: Int): String = getString(resId)
