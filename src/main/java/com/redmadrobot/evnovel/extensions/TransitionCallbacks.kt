/*
 * Adapts up to five optional lambdas to Transition.TransitionListener, so callers pass by name
 * only the phases they care about. Each listener method runs its matching lambda, if given, and
 * ignores the Transition argument; an omitted phase does nothing.
 */
package com.redmadrobot.evnovel.extensions

import android.transition.Transition

class TransitionCallbacks(private val start: (() -> Unit)? = null,
                          private val pause: (() -> Unit)? = null,
                          private val resume: (() -> Unit)? = null,
                          private val end: (() -> Unit)? = null,
                          private val cancel: (() -> Unit)? = null
): Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
        start?.invoke()
    }

    override fun onTransitionPause(transition: Transition) {
        pause?.invoke()
    }

    override fun onTransitionResume(transition: Transition) {
        resume?.invoke()
    }

    override fun onTransitionEnd(transition: Transition) {
        end?.invoke()
    }

    override fun onTransitionCancel(transition: Transition) {
        cancel?.invoke()
    }
}
