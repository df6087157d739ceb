/*
 * Keeps a circular clip path, its centre and radius in step with size and padding through
 * updatePath, called from onSizeChanged and setPadding. onDraw clips to that path, paints the fill
 * disc when it is not transparent, then lets the image draw inside the clip.
 */
package com.redmadrobot.view.circle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that shows its image cut to the largest circle inside the padding. The circle is
 * first filled with the fill color (transparent by default), so a logo with transparent parts or
 * no image at all shows a coloured disc.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val path = Path()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    init {
        fillPaint.color = Color.TRANSPARENT
    }

    fun setFillColor(color: Int) {
        // An unchanged colour returns early, skipping a redraw.
        if (fillPaint.color == color) return
        fillPaint.color = color
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath()
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        updatePath()
    }

    override fun onDraw(canvas: Canvas) {
        // With no room inside the padding nothing is drawn at all, not even the image.
        if (radius <= 0f) return
        canvas.save()
        canvas.clipPath(path)
        if (fillPaint.color != Color.TRANSPARENT) canvas.drawCircle(centerX, centerY, radius, fillPaint)
        super.onDraw(canvas)
        canvas.restore()
    }

    private fun updatePath() {
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        centerX = paddingLeft + contentWidth / 2f
        centerY = paddingTop + contentHeight / 2f
        // E.g. 100 by 80 px with 10 px padding all round: content 80 by 60, centre (50, 40),
        // radius 30.
        radius = minOf(contentWidth, contentHeight) / 2f
        path.rewind()
        if (radius > 0f) path.addCircle(centerX, centerY, radius, Path.Direction.CW)
    }
}
