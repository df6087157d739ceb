/*
 * Draws a circular progress ring around an inset avatar image. The ring is a light full circle as
 * background, plus a coloured arc that starts at the top and whose length follows a progress
 * fraction. setProgress draws the start value at once and, unless the start equals the target,
 * posts a 700 ms animation to the target after 0 or 500 ms. The arc colour lives in the companion
 * object, so every instance shares it and later constructions read it.
 */
package com.redmadrobot.evnovel.ui.view.ty

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.redmadrobot.evnovel.extensions.DensityUtils
import com.redmadrobot.plazius.ui.view.profile.avatar.AvatarImageView

class ProgressCircleImage(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {
  private val bitmapImage: AvatarImageView

  private val rect = RectF()

  private var paint: Paint
  private val backgroundPaint: Paint
  val progressSize = DensityUtils.dpToPxFloat(3, context).toFloat()

  private var progress: Float = 0f
  private var sweepAngle = 0f

  private val sizePx = DensityUtils.dpToPx(56, context)
  /**
   * Leaves room for the ring. If sizePx is 112 and progressSize is 6, innerSize is 112 - 13.2 =
   * 98.8, which the child layout truncates to 98.
   */
  private val innerSize = sizePx - (progressSize * 2.2)

  /**
   * Bound to the constructing thread's looper, which is where the delayed animation starts.
   */
  private val handler = Handler()

  init {
    this.paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.configure(Companion.color) }
    this.backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.configure(defaultColor) }

    this.bitmapImage = AvatarImageView(context).also {
      addView(it, LayoutParams(innerSize.toInt(), innerSize.toInt(), Gravity.CENTER))
    }

    setWillNotDraw(false)
  }

  fun getBitmapImage(): AvatarImageView {
    return bitmapImage
  }

  fun setProgress(startFrom: Float, onTo: Float, animate: Boolean = false) {
    updateViewFromProgress(startFrom)

    if (startFrom == onTo) return

    handler.postDelayed({
      animateProgressTo(startFrom, onTo)
    }, if (animate) 500 else 0)
  }

  private fun updateViewFromProgress(progress: Float) {
    this.progress = progress
    this.sweepAngle = (progress * 360).let {
      // Sweeps above a full turn wrap: progress 1.25 gives 450, which becomes 90 degrees, while
      // exactly 1.0 keeps a full 360.
      if (it > 360) ((it) % 360) else it
    }
    this.invalidate()
  }

  private fun animateProgressTo(startFrom: Float, onTo: Float) {
    val valueAnimator = ValueAnimator.ofFloat(0f, 1f)

    val deltaToProgress = onTo - startFrom
    // Maps the animator's 0 to 1 value onto the range: going from 0.2 to 0.8, a value of 0.5 draws
    // 0.5.
    valueAnimator.addUpdateListener { animator ->
      val percent = animator.animatedValue as Float
      this@ProgressCircleImage.updateViewFromProgress(startFrom + (percent * deltaToProgress))
      this@ProgressCircleImage.invalidate()
    }

    valueAnimator.duration = 700
    valueAnimator.start()
  }

  fun setColor(color: String) {
    // Also changes the shared colour, so instances created afterwards start with it; other
    // existing instances keep their own paint.
    Companion.color = color

    paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { configure(color) }

    invalidate()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Forces the 56 dp square on attach, overriding whatever size the layout gave.
    layoutParams.height = sizePx
    layoutParams.width = sizePx
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    rect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())

    canvas?.drawOval(rect, backgroundPaint)
    // Starts at -90 degrees, which is the top, and sweeps clockwise for positive progress.
    canvas?.drawArc(rect, -90f, sweepAngle, false, paint)
  }

  private fun Paint.configure(color: String) {
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    this.color = Color.parseColor(color)
    strokeCap = Paint.Cap.ROUND
    style = Paint.Style.STROKE
    strokeWidth = progressSize
  }

  companion object {
    private var color = "#000000"
    private var defaultColor = "#ececec"
  }
}
