/*
 * Builds a horizontal logo from three images: two side images that start collapsed to zero width
 * and a centre image that plays an animated vector drawable. On attach, the centre image shrinks
 * from full scale to 0.4 after a delay of one step, and only then does its vector animation start.
 * Each time that animation ends it restarts, until finalAction has been set; then the side images
 * expand and finalAction runs when they finish. Detaching cancels both object animators and clears
 * finalAction.
 */
package ru.evnovel.guestapp.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.dpToPxDouble
import ru.evnovel.meyramgroup.R

class AnimatedLogoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Read only when a vector animation cycle ends, so setting it lets the current cycle finish
     * before the closing expansion starts; it is invoked once that expansion ends.
     */
    var finalAction: (() -> Unit)? = null

    /**
     * The scale the centre image is reset to on each attach, before it shrinks to 0.4.
     */
    private val startScale = 1f

    private val sber: ImageView
    private val food: ImageView
    private val lobules: ImageView

    private var animatedIcon: Drawable? = null
    private var startScaleAnim: Animator? = null
    private var wordAnimation: Animator? = null

    init {
        gravity = Gravity.CENTER
        orientation = HORIZONTAL

        val logoImageWidth = dpToPx(62)
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the
        // drawable.
        val logoImageHeight = -2
        sber = ImageView(context).apply {
            layoutParams = LayoutParams(logoImageWidth, logoImageHeight)
            scaleX = 0f
            // With the pivot on its right edge, which touches the centre image, the left image
            // grows outwards to the left as scaleX goes from 0 to 1.
            pivotX = logoImageWidth.toFloat()
            setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_logo_sber
                )
            )
        }
        // The side images are shifted 24 dp towards the centre, this one right and food left, so
        // they overlap the centre image's box.
        sber.translationX = dpToPxDouble(24.0).toFloat()
        val logoImageSize = dpToPxDouble(83.2)
        lobules = ImageView(context).apply {
            layoutParams = LayoutParams(logoImageSize, logoImageSize)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        food = ImageView(context).apply {
            layoutParams = LayoutParams(logoImageWidth, logoImageHeight)
            scaleX = 0f
            // Mirrors sber: the pivot sits on the edge next to the centre, so the image grows to
            // the right.
            pivotX = 0f
            setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_logo_food
                )
            )
        }
        food.translationX = dpToPxDouble(-24.0).toFloat()

        addView(sber)
        addView(lobules)
        addView(food)
    }

    /**
     * Does nothing when animatedIcon is null or is not an AnimatedVectorDrawableCompat.
     */
    private fun startLoadingAnimation() =
        (animatedIcon as? AnimatedVectorDrawableCompat)?.start()

    /**
     * Expands both side images from 0 to full width in parallel over one step and then calls
     * finalAction; the animator is stored so that detaching can cancel it.
     */
    private fun finalAnim() {

        val wordFinalAnimation = AnimatorSet().apply {
            duration = resources.getInteger(R.integer.animation_duration_logo_step).toLong()
            playTogether(
                ObjectAnimator.ofFloat(sber, View.SCALE_X, 1f),
                ObjectAnimator.ofFloat(food, View.SCALE_X, 1f)
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit

                override fun onAnimationEnd(animator: Animator) {
                    finalAction?.invoke()
                }

                override fun onAnimationCancel(animator: Animator) = Unit

                override fun onAnimationRepeat(animator: Animator) = Unit
            })
        }
        wordFinalAnimation.start()

        wordAnimation = wordFinalAnimation
    }

    private val animationCallback: Animatable2Compat.AnimationCallback = object : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable) {
            super.onAnimationEnd(drawable)
            // The loop's only exit: with no finalAction the drawable restarts, posted to the
            // view's queue rather than started from inside its own end callback.
            if (finalAction != null) {
                finalAnim()
            } else {
                (animatedIcon as? AnimatedVectorDrawableCompat)?.apply {
                    post {
                        start()
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new drawable is created on every attach and this view's callback is registered on it,
        // so each attach starts its own loop.
        animatedIcon = AnimatedVectorDrawableCompat.create(context, R.drawable.anim_logo_progress)
        (animatedIcon as? AnimatedVectorDrawableCompat)?.apply { registerAnimationCallback(animationCallback) }
        lobules.setImageDrawable(animatedIcon)

        val lobulesAnimationSet = ObjectAnimator.ofPropertyValuesHolder(
            lobules,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.4f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.4f)
        )
        lobules.scaleX = startScale
        lobules.scaleY = startScale
        pivotX = 0.5f
        pivotY = 0.5f
        lobulesAnimationSet.apply {
            duration = resources.getInteger(R.integer.animation_duration_logo_step).toLong()
            // The delay equals the duration, so with a 300 ms step the shrink runs from 300 ms to
            // 600 ms after attach.
            startDelay =
                resources.getInteger(R.integer.animation_duration_logo_step).toLong()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit

                override fun onAnimationEnd(animator: Animator) {
                    // The vector loop starts only after the shrink has finished.
                    startLoadingAnimation()
                }

                override fun onAnimationCancel(animator: Animator) = Unit

                override fun onAnimationRepeat(animator: Animator) = Unit
            })
        }
        lobulesAnimationSet.start()
        startScaleAnim = lobulesAnimationSet
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With finalAction cleared, a later end of a vector cycle restarts the loop instead of
        // expanding the side images.
        startScaleAnim?.cancel()
        wordAnimation?.cancel()
        finalAction = null
    }
}
