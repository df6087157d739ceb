/*
 * Replaces DefaultItemAnimator's add and remove animations with a scale in or scale out built by
 * animateScale. Each running ValueAnimator is kept in a map keyed by its holder. The finish
 * callback dispatches completion and drops the entry, and isRunning counts the entries still left.
 * Move and change animations stay with the base class, and updated holders are always reused.
 */
package com.redmadrobot.plazius.ui.adapter

import android.animation.ValueAnimator
import android.util.ArrayMap
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.animateScale

class FadeItemAnimator : DefaultItemAnimator() {

    private val animators = ArrayMap<RecyclerView.ViewHolder, ValueAnimator>()

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        animateHolder(true, holder)
        return true
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        animateHolder(false, holder)
        return true
    }

    override fun isRunning(): Boolean {
        // The base class does not know about the scale animators, so pending entries in the map
        // must also keep the animator reported as running.
        return super.isRunning() || !animators.isEmpty()
    }

    override fun endAnimations() {
        super.endAnimations()
        // The base class ends its own animations first; then every tracked scale animator is
        // cancelled.
        cancelAnimators(animators)
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        super.endAnimation(item)
        val animator = animators[item]
        if (animator != null) {
            animator.cancel()
        }
    }

    // Scales the item view in or out, replacing any running animation of the same holder
    private fun animateHolder(show: Boolean, holder: RecyclerView.ViewHolder) {
        val animator = animators[holder]
        if (animator != null) {
            animator.cancel()
        }

        // The finish callback dispatches completion before removing the entry, so isRunning stays
        // true until RecyclerView has been told.
        animators[holder] = holder.itemView.animateScale(show, 300) {
            dispatchAnimationFinished(holder)
            animators.remove(holder)
        }
    }

    /**
     * Returning true keeps the same holder across updates instead of creating a second holder for
     * a change animation.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean {
        return true
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    companion object
}
