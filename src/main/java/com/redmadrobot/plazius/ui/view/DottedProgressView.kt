/*
 * Draws a ring of dots whose radius and rotation animate in an endless loop while the view is
 * attached. Attaching sets the state to GROWING, and advanceAnimation grows the radius from
 * minRadius to maxRadius; its end callback calls advanceAnimation again, which plays shrinking and
 * one full rotation together, and that set's end callback loops back to growing. Detaching sets
 * STOPPED, which drops the set's listeners and notifies endListeners. Update listeners write
 * rotation and radius, which onDraw reads to place each dot around the center of bounds.
 */
package com.redmadrobot.plazius.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.redmadrobot.plazius.ResourceIds.StyleableIds
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.plazius.utils.animation.AnimatorEndListener
import ru.evnovel.meyramgroup.R
import kotlin.math.cos
import kotlin.math.sin

class DottedProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  companion object {
    private const val DOT_COUNT = 4

    @Suppress("MagicNumber")
    private const val ANGLE_STEP = 360 / DOT_COUNT.toDouble()

    @Suppress("MagicNumber")
    private const val START_ANGLE_OFFSET = ANGLE_STEP / 2.0
    /**
     * Puts the dots at 45, 135, 225 and 315 degrees before rotation, off the horizontal and
     * vertical axes.
     */
    private const val START_ANGLE = START_ANGLE_OFFSET

    private const val MIN_RADIUS_MULTIPLIER = 2
    private const val MAX_RADIUS_MULTIPLIER = 5
  }

  /**
   * duration is the length of a phase in milliseconds; only GROWING and ROTATING durations are
   * ever applied to an animator.
   */
  enum class AnimationState(val duration: Long) {
    ROTATING(1200),
    GROWING(300),
    STOPPED(-1)
  }

  interface OnEndAnimationListener {
    fun onAnimationEnd()
  }

  private val ZERO = 0f
  private val ONE = 1f

  /**
   * Holds the phase advanceAnimation will start next, not the one running: starting GROWING sets
   * it to ROTATING and vice versa.
   */
  private var state: AnimationState? = null
  private var endListeners: ArrayList<OnEndAnimationListener>? = null
  private lateinit var animatorRadiusDecrease: ValueAnimator
  private lateinit var animatorRadiusIncrease: ValueAnimator
  private lateinit var animatorRotate: ValueAnimator
  private var dotsColor: Int = 0

  /**
   * Radius of the circle. Not to be confused with [dotThickness], which determines the dot size.
   */
  private var minRadius: Float = 0f
  private var maxRadius: Float = 0f

  private var dotThickness: Float = 1f
  /**
   * Kept at true when the attribute is absent; when false, the rotation value is mirrored and the
   * spin runs the other way.
   */
  private var reversed: Boolean = true

  /**
   * Fraction of a full turn from 0 to 1, multiplied by 360 in drawDots.
   */
  private var rotation = 0f
  /**
   * Distance of the dots from the center, animated between minRadius and maxRadius.
   */
  private var radius = 0f

  private var dotPaint: Paint = Paint()
  private var bounds: RectF = RectF()
  private var size: Int = 0

  private var animatorSet: AnimatorSet? = null

  init {
    readAttributes(attrs)
  }

  /**
   * Each attribute falls back to a resource default, and the radius defaults scale with thickness:
   * a thickness of 4px gives 8px and 20px. Animators are built here because their ranges depend on
   * minRadius and maxRadius.
   */
  private fun readAttributes(attrs: AttributeSet?) {
    if (attrs != null) {
      var typedArray: TypedArray? = null
      try {
        typedArray = context.obtainStyledAttributes(attrs, StyleableIds.DottedProgressView)

        dotThickness = typedArray.getDimension(
          4,
          resources.getDimension(R.dimen.DottedProgressView_default_thickness)
        )
        dotsColor = typedArray.getColor(
          1,
          getColorCompat(R.color.DottedProgressView_default_dots_color)
        )
        reversed = typedArray.getBoolean(
          0,
          reversed
        )
        minRadius = typedArray.getDimension(
          3,
          dotThickness * MIN_RADIUS_MULTIPLIER
        )
        maxRadius = typedArray.getDimension(
          2,
          dotThickness * MAX_RADIUS_MULTIPLIER
        )
      } finally {
        // Recycled in finally so the TypedArray is returned even if a lookup throws.
        typedArray?.recycle()
      }
    } else {
      dotThickness = resources.getDimension(R.dimen.DottedProgressView_default_thickness)
      dotsColor = getColorCompat(R.color.DottedProgressView_default_dots_color)
      minRadius = dotThickness * MIN_RADIUS_MULTIPLIER
      maxRadius = dotThickness * MAX_RADIUS_MULTIPLIER
    }

    dotPaint.color = dotsColor
    dotPaint.flags = Paint.ANTI_ALIAS_FLAG

    setupAnimators()
  }

  private fun setupAnimators() {
    // No duration is set here; the AnimatorSet in advanceAnimation applies ROTATING's duration to
    // it.
    animatorRotate = ValueAnimator.ofFloat(ZERO, ONE).apply {
      addUpdateListener {
        rotation = it.animatedValue as Float
        if (!reversed) rotation = ONE - rotation

        invalidate()
      }
    }

    // Shared by both radius animators so growing and shrinking write the same field.
    val radiusUpdateListener = ValueAnimator.AnimatorUpdateListener {
      radius = it.animatedValue as Float
      invalidate()
    }
    animatorRadiusIncrease = ValueAnimator.ofFloat(minRadius, maxRadius).apply {
      addUpdateListener(radiusUpdateListener)
    }
    animatorRadiusDecrease = ValueAnimator.ofFloat(maxRadius, minRadius).apply {
      addUpdateListener(radiusUpdateListener)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    val horizontalSpace = paddingLeft + paddingRight

    val verticalSpace = paddingTop + paddingBottom

    val horizontalSize = measuredWidth - horizontalSpace
    val verticalSize = measuredHeight - verticalSpace

    // Picks the smaller content side: 200x120 with 10px padding on each side gives 180 and 100, so
    // size is 100 and the measured size is 120x120.
    size = if (horizontalSize > verticalSize) verticalSize else horizontalSize

    setMeasuredDimension(size + horizontalSpace, size + verticalSpace)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    size = if (w > h) w else h

    bounds.set(
      dotThickness,
      dotThickness,
      size.toFloat() - dotThickness,
      size.toFloat() - dotThickness
    )
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    drawDots(canvas)
  }

  private fun drawDots(canvas: Canvas) {
    var angle = START_ANGLE
    for (i in 0..DOT_COUNT) {
      // Adds the rotation as degrees: with rotation 0.5, dot 1 lands at 45 + 90 + 180 = 315
      // degrees, and the modulo keeps angles under 360.
      val radians = (angle + i * ANGLE_STEP + 360 * rotation) % 360
      val angleRadian = Math.toRadians(radians)
      canvas.drawCircle(
        bounds.centerX() + radius * cos(angleRadian).toFloat(),
        bounds.centerY() + radius * sin(angleRadian).toFloat(),
        dotThickness,
        dotPaint
      )
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    state = AnimationState.GROWING
    advanceAnimation()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    state = AnimationState.STOPPED
    advanceAnimation()
  }

  private fun advanceAnimation() {
    when (state) {
      AnimationState.GROWING -> {
        // Listeners are cleared before one is added because this animator is reused on every
        // growing phase and would otherwise call advanceAnimation several times.
        animatorRadiusIncrease.run {
          duration = AnimationState.GROWING.duration
          removeAllListeners()
          addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator?) {
              // Skips the next phase if the view was detached while growing.
              if (state != AnimationState.STOPPED) {
                advanceAnimation()
              }
            }
          })
          start()
        }
        state = AnimationState.ROTATING
      }

      AnimationState.ROTATING -> {
        // A new set is made each cycle and kept in animatorSet so STOPPED can remove its
        // listeners; the set's duration overrides both child animators.
        animatorSet = AnimatorSet().apply {
          playTogether(animatorRadiusDecrease, animatorRotate)
          duration = AnimationState.ROTATING.duration
          addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator?) {
              advanceAnimation()
            }
          })
          start()
        }
        state = AnimationState.GROWING
      }

      AnimationState.STOPPED -> {
        // Removing the listeners ends the loop, since the rotating phase's end callback does not
        // check the state. endListeners is copied first so a listener can change the list while
        // being notified.
        animatorSet?.removeAllListeners()
        endListeners?.toList()?.forEach { it.onAnimationEnd() }
      }

      else -> {
      }
    }

  }
}
