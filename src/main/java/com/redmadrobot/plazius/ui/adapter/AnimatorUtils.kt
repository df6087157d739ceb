/*
 * Cancels each ValueAnimator held in a holder-to-animator map; FadeItemAnimator uses it when all
 * animations are ended.
 */
package com.redmadrobot.plazius.ui.adapter

import android.animation.ValueAnimator
import android.util.ArrayMap
import androidx.recyclerview.widget.RecyclerView

fun cancelAnimators(animators: ArrayMap<RecyclerView.ViewHolder, ValueAnimator>) {
    cancelEachAnimator(animators)
}

private fun cancelEachAnimator(animators: ArrayMap<RecyclerView.ViewHolder, ValueAnimator>) {
    for (entry in animators.entries) {
        entry.value.cancel()
    }
}
