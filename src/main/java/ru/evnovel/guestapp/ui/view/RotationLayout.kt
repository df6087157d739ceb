/*
 * Draws its children turned by a multiple of 90 degrees. setViewRotation stores a quarter-turn
 * count, onMeasure swaps the measured width and height for odd counts, and dispatchDraw transforms
 * the canvas before the children draw.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class RotationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Количество поворотов на 90 град.
     */
    private var rotation: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (rotation == 1 || rotation == 3) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // The children are measured with the given specs, then the reported size is swapped,
            // so a 200x50 result becomes 50x200.
            setMeasuredDimension(measuredHeight, measuredWidth)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setViewRotation(newRotation: Int) {
        // Degrees map to quarter turns: 90 gives 1, and -90 gives (270 % 360) / 90 = 3. Values
        // between steps round down, so 135 gives 1.
        rotation = ((newRotation + 360) % 360) / 90
        // requestLayout repeats the size swap, and invalidate redraws with the new transform.
        requestLayout()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        when (rotation) {
            0 -> {
                super.dispatchDraw(canvas)
                return
            }
            1 -> {
                // Canvas calls compose, so the last translate is the first one applied to child
                // coordinates.
                canvas.translate(width.toFloat(), 0f)
                canvas.rotate(90f, (width / 2).toFloat(), 0f)
                canvas.translate((width / 2).toFloat(), (width / 2).toFloat())
            }
            2 -> {
                canvas.rotate(180f, (width / 2).toFloat(), (height / 2).toFloat())
            }
            else -> {
                canvas.translate(0f, height.toFloat())
                canvas.rotate(270f, (width / 2).toFloat(), 0f)
                canvas.translate((width / 2).toFloat(), -(width / 2).toFloat())
            }
        }
        super.dispatchDraw(canvas)
    }
}
