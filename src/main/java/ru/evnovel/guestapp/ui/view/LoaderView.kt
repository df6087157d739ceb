/*
 * Looping loader that crossfades through a list of drawables using two stacked image views. One
 * animator set fades and grows the lower view in while it fades and shrinks the upper one out. On
 * start the lower view shows the current image, and on end the upper view takes that same image.
 * When the set restarts from its start values, the picture stays put and the next image grows in
 * below it. The end callback advances a wrapping index and posts the next run unless that run was
 * cancelled, and detaching from the window stops the loop.
 */
package ru.evnovel.guestapp.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.redmadrobot.evnovel.ViewIds

class LoaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Milliseconds per fade, used when XML sets no duration.
         */
        private const val DEFAULT_ANIMATION_DURATION = 400
        private const val SCALE_MIN = 0.4f
    }

    @DrawableRes
    private var imageResIds = emptyList<Int>()
    private var playIndex = 0

    private val firstView = ImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private val secondView = ImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private val imageAnim: AnimatorSet = AnimatorSet()

    private var animationDuration = DEFAULT_ANIMATION_DURATION

    init {
        var initialImageResIds = emptyList<Int>()

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, ViewIds.StyleableIds.LoaderView).apply {
                try {
                    // Attribute index 0 is the duration and index 1 the drawable array resource; a
                    // result of 0 means no array was given.
                    animationDuration = getInteger(0, DEFAULT_ANIMATION_DURATION)
                    val imageResIdsArrayId = getResourceId(1, 0)
                    if (imageResIdsArrayId != 0) {
                        initialImageResIds = obtainIdsList(imageResIdsArrayId)
                    }
                } finally {
                    recycle()
                }
            }
        }

        // Order matters: firstView is added last, so it draws on top of secondView.
        addView(secondView)
        addView(firstView)

        imageAnim.addListener(object: AnimatorListenerAdapter() {
            private var canceled: Boolean = false
            override fun onAnimationStart(animation: Animator?) {
                canceled = false
                // This indexes the list, so the list must be non-empty before the animation
                // starts.
                secondView.setImageResource(imageResIds[playIndex])
            }
            override fun onAnimationCancel(animation: Animator?) {
                canceled = true
            }
            // Animator.cancel calls onAnimationEnd after onAnimationCancel, so stopping still
            // advances the image and the index, but the flag keeps the loop from restarting.
            override fun onAnimationEnd(animation: Animator?) {
                firstView.setImageResource(imageResIds[playIndex])
                incPlayIndex()
                if (!canceled) playNext()
            }
        })
        
        // Starts on its own only when XML supplied at least one image.
        initAnimation(initialImageResIds, initialImageResIds.isNotEmpty())
    }

    private fun playNext() {
        // Posting runs the restart on a later main-thread pass, not inside the end callback.
        post {
            imageAnim.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    fun initAnimation(imageResIdsArrayId: Int, startAnimation: Boolean = true) {
        initAnimation(obtainIdsList(imageResIdsArrayId), startAnimation)
    }

    fun initAnimation(@DrawableRes imageResIds: List<Int>, startAnimation: Boolean = true) {
        this.imageResIds = imageResIds
        val animators = mutableListOf<Animator>()
        // secondView animates alpha from 0 to 1 and scale from 0.4 to 1, and firstView does the
        // reverse; all six animators play together with the same duration.
        animators += initAnimations(secondView, false)
        animators += initAnimations(firstView, true)
        
        imageAnim.playTogether(animators)

        if (startAnimation) {
            startAnimation()
        }
    }
    
    fun startAnimation() {
        imageAnim.start()
    }

    fun stopAnimation() {
        imageAnim.cancel()
    }

    private fun obtainIdsList(imageResIdsArrayId: Int): List<Int> {
        val res = mutableListOf<Int>()
        resources.obtainTypedArray(imageResIdsArrayId)
                .apply {
                    // An entry that is not a resource gives 0.
                    for (i in 0 until length()) {
                        res += getResourceId(i, 0)
                    }
                    recycle()
                }
        return res
    }

    private fun initAnimations(view: View, reverse: Boolean): Collection<Animator> {
        val alphaArray = floatArrayOf(0f, 1f)
        val scaleXArray = floatArrayOf(SCALE_MIN, 1f)
        val scaleYArray = floatArrayOf(SCALE_MIN, 1f)

        if (reverse) {
            alphaArray.reverse()
            scaleXArray.reverse()
            scaleYArray.reverse()
        }
        val animations = listOf(
                init(ObjectAnimator.ofFloat(view, View.ALPHA, *alphaArray)),
                init(ObjectAnimator.ofFloat(view, View.SCALE_X, *scaleXArray)),
                init(ObjectAnimator.ofFloat(view, View.SCALE_Y, *scaleYArray))
        )
        return animations
    }

    private fun init(animator: ObjectAnimator): ObjectAnimator {
        animator.interpolator = AccelerateInterpolator()
        // The duration is read when the animators are built, so it must be set before
        // initAnimation.
        animator.duration = animationDuration.toLong()
        return animator
    }

    private fun incPlayIndex() {
        // Wraps to the start: with three images, index 2 goes back to 0.
        playIndex = if (playIndex >= imageResIds.size - 1) 0
        else playIndex + 1
    }
}
