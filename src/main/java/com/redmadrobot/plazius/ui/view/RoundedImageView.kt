/*
 * Clips an image to a rounded rectangle inside the padding and strokes the same outline. The
 * radius and stroke width come from styleable indices 1 and 0 and default to zero, while the
 * stroke colour is fixed. The path is rebuilt on each size change and reused by onDraw, which
 * clips to it, draws the image, then strokes it.
 */
package com.redmadrobot.plazius.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.redmadrobot.evnovel.extensions.getColorCompat
import ru.evnovel.meyramgroup.R

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val rect = RectF()
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var radius = 0f
    private var strokeWidth = 0f

    init {
        if (attrs != null) {
            var typedArray: TypedArray? = null
            try {
                typedArray = context.obtainStyledAttributes(attrs, com.redmadrobot.plazius.R.styleable.RoundedImageView)
                radius = typedArray.getDimension(1, 0f)
                strokeWidth = typedArray.getDimension(0, 0f)
            } finally {
                typedArray?.recycle()
            }
        }

        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.color = getColorCompat(R.color.white_one)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        updatePath()
    }

    override fun onDraw(canvas: Canvas?) {
        // With a zero radius the path stays empty, so no clip is applied and stroking the empty
        // path draws nothing.
        if (!path.isEmpty) canvas?.clipPath(path)

        super.onDraw(canvas)

        canvas?.drawPath(path, paint)
    }

    /**
     * Joins four quarter arcs clockwise from the top-left corner, each in a square twice the
     * radius wide, placed inside the padding. For radius 8 on a 100 px wide view with no padding,
     * the top-right square starts at x 84.
     */
    private fun updatePath() {
        path.rewind()

        if (radius > 0) {
            rect.set(0f, 0f, radius * 2, radius * 2)
            rect.offsetTo(paddingStart.toFloat(), paddingTop.toFloat())
            path.arcTo(rect, 180f, 90f)

            rect.offsetTo(width - radius * 2 - paddingEnd, paddingTop.toFloat())
            path.arcTo(rect, 270f, 90f)

            rect.offsetTo(width - radius * 2 - paddingEnd, height - radius * 2 - paddingBottom)
            path.arcTo(rect, 0f, 90f)

            rect.offsetTo(paddingStart.toFloat(), height - radius * 2 - paddingBottom)
            path.arcTo(rect, 90f, 90f)

            path.close()
        }
    }
}
