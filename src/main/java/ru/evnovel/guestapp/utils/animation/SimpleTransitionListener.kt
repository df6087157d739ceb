/*
 * Gives empty bodies for every MotionLayout.TransitionListener callback, so a subclass overrides
 * only the ones it needs.
 */
package ru.evnovel.guestapp.utils.animation

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.MotionScene

open class SimpleTransitionListener: MotionLayout.TransitionListener {
    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {
    }

    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) {

    }

    /**
     * This is declared here rather than overriding an interface member, and it returns true unless
     * a subclass overrides it.
     */
    open fun allowsTransition(transition: MotionScene.Transition?): Boolean {
        return true
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
    }
}
