/*
 * Builds one confetti particle system for each drawable listed in a typed-array resource. All of
 * them share one anchor view and one parent view id. The resource ids are first read into a list
 * and the typed array is recycled. Entries that do not resolve to a resource are dropped, and each
 * remaining id becomes a configured emitter. For example, an array of three entries with one
 * unresolvable item yields two emitters.
 */
package com.redmadrobot.evnovel.ui.animation.confetti

import android.app.Activity
import android.view.View

import com.plattysoft.leonids.ParticleSystem

class ConfettiFactory {
    companion object {
        fun createEmitters(
            activity: Activity,
            emitter: View,
            parentId: Int,
            confettiResId: Int
        ): List<ConfettiEmitterData> {
            val particleSystems = mutableListOf<ConfettiEmitterData>()

            val confettiResIds = mutableListOf<Int>()
            activity.resources.obtainTypedArray(confettiResId).let { ta ->
                for (i in 0 until ta.length()) {
                    // -1 marks entries that are not resources; the filter below removes them.
                    confettiResIds.add(ta.getResourceId(i, -1))
                }
                // The typed array is recycled before any particle system is built, so only the
                // copied ids are used after this point.
                ta.recycle()
            }.also {
                for (it in confettiResIds.filter { it != -1 }) {
                    // Each system holds up to 20 particles, each living 12,000 ms. The X speed
                    // range is fixed at 0, so particles move only vertically, at 0.1 to 0.3.
                    val particleSystem =
                        ParticleSystem(activity, 20, it, 12_000, parentId)
                            .setSpeedByComponentsRange(0f, 0f, 0.1f, 0.3f)
                            .setRotationSpeed(144f)
                            .setInitialRotationRange(0, 180)
                            .setScaleRange(0.75f, 1.5f)
                    particleSystems += ConfettiEmitterData(emitter, particleSystem)
                }
            }

            return particleSystems
        }
    }
}
