/*
 * Draws a circular avatar: with a bitmap set, the circle is filled through a BitmapShader scaled
 * to the view size; without one, it is filled with a plain paint. setBitmap and the measure and
 * size callbacks all run updateShader, which sets the mode and rebuilds fillPaint's shader, and
 * onDraw picks the paint from that mode.
 */
package com.redmadrobot.plazius.ui.view.profile.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import com.redmadrobot.evnovel.extensions.getColorCompat
import ru.evnovel.meyramgroup.R

class AvatarImageView(context: Context) : View(context) {

    enum class Mode {
        PREVIEW, SET, NO_SET
    }

    private var bitmap: Bitmap? = null
    /**
     * Starts as PREVIEW; updateShader replaces it with SET or NO_SET, and nothing in this class
     * sets PREVIEW again.
     */
    private var state: Mode = Mode.PREVIEW

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * A var so callers can swap in their own Paint through the setters; both paints default to the
     * avatar background colour.
     */
    private var previewPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var defaultPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        initPaints()
    }

    private fun initPaints() {
        previewPaint.color = getColorCompat(R.color.fragment_profile_avatar_background)
        defaultPaint.color = getColorCompat(R.color.fragment_profile_avatar_background)
    }

    fun setPreviewResource(paint: Paint) {
        previewPaint = paint
        invalidate()
    }

    fun setDefaultResource(paint: Paint) {
        defaultPaint = paint
        invalidate()
    }

    /**
     * Rebuilt here and in onSizeChanged because the scale depends on measuredWidth and
     * measuredHeight, which are zero if setBitmap ran before the first measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateShader()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val shapeX: Float = measuredWidth.div(2f)
        val shapeY: Float = measuredHeight.div(2f)
        // The radius is half the height, so a 120x80 view gets a circle centred at (60, 40) with
        // radius 40; on a view wider than it is tall, the height bounds the circle.
        val shapeRadius: Float = measuredHeight.div(2f)

        val paint = when (state) {
            Mode.PREVIEW -> previewPaint
            Mode.NO_SET -> defaultPaint
            Mode.SET -> fillPaint
        }

        canvas?.drawCircle(
            shapeX,
            shapeY,
            shapeRadius,
            paint
        )
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        updateShader()
    }

    // Builds a shader that stretches the bitmap over the view's measured size
    private fun updateShader() {
        if (bitmap == null) {
            state = Mode.NO_SET
            invalidate()
            return
        } else {
            state = Mode.SET
        }

        val shader = BitmapShader(bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val matrix = Matrix()
        val bitmapHeight: Float = bitmap!!.height.toFloat()
        val bitmapWidth: Float = bitmap!!.width.toFloat()
        val viewHeight: Float = measuredHeight.toFloat()
        val viewWidth: Float = measuredWidth.toFloat()

        if (bitmap!!.width > measuredWidth) {
            matrix.preTranslate(
                (bitmapWidth - viewWidth).div(2f),
                (bitmapHeight - viewHeight).div(2f)
            )
            matrix.setScale(
                viewWidth / bitmapWidth,
                viewHeight / bitmapHeight
            )
        } else {
            // Scales each axis on its own: a 200x100 bitmap in a 100x100 view gives a scale of 0.5
            // by 1.0, so the aspect ratio is not kept.
            matrix.setScale(
                viewWidth / bitmapWidth,
                viewHeight / bitmapHeight
            )
        }

        shader.setLocalMatrix(matrix)
        fillPaint.shader = shader
        invalidate()
    }
}
