/*
 * Rounds the corners of its own drawing and its children's through a CanvasRounder. The radii are
 * read from attributes in init, the size and padding are pushed on each size change, and both draw
 * passes run inside round.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

import com.redmadrobot.evnovel.R

class RoundedCornersFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val canvasRounder: CanvasRounder

    init {
        // Without attrs, params is null and all four radii fall back to 0f.
        val params = attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.RoundedCornersFrameLayout)
        }
        try {
            // Attributes are read by raw index 3, 2, 0 and 1, in the order CanvasRounder's
            // constructor takes them. The finally block recycles the TypedArray even if
            // construction throws.
            canvasRounder = CanvasRounder(
                params?.getDimension(3, 0f) ?: 0f,
                params?.getDimension(2, 0f) ?: 0f,
                params?.getDimension(0, 0f) ?: 0f,
                params?.getDimension(1, 0f) ?: 0f
            )
        } finally {
            params?.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Padding reaches the rounder only here, so a padding change without a size change is not
        // forwarded.
        canvasRounder.updateSize(w, h, paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    override fun draw(canvas: Canvas) {
        canvasRounder.round(canvas) { super.draw(canvas) }
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvasRounder.round(canvas) { super.dispatchDraw(canvas) }
    }

    fun setRadius(radius: Float) {
        // The size is unchanged, so a repaint is enough and no layout is requested.
        canvasRounder.setRadius(radius)
        invalidate()
    }

    fun setTopRadius(topRadius: Float) {
        canvasRounder.setTopRadius(topRadius)
        invalidate()
    }
}
