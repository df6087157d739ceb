/*
 * Starts and stops every particle system in a list of emitters, each one emitting from its own
 * target view with identical emission arguments.
 */
package com.redmadrobot.evnovel.ui.animation.confetti

class ConfettiController(private val emitters: List<ConfettiEmitterData>) {

    fun start() {
        emitters.forEach { (target, particleSystem) ->
            particleSystem.emitWithGravity(target, 80, 5, -1)
        }
    }

    fun stop() {
        emitters.forEach { (_, particleSystem) ->
            particleSystem.stopEmitting()
        }
    }

    companion object
}
