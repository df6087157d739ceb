/*
 * Pairs an anchor view with the particle system that emits from it.
 */
package com.redmadrobot.evnovel.ui.animation.confetti

import android.view.View

import com.plattysoft.leonids.ParticleSystem

data class ConfettiEmitterData(val target: View, val particleSystem: ParticleSystem)
