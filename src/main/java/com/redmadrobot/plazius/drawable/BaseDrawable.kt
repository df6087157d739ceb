/*
 * Base for drawables whose subclasses implement only draw. It stores alpha and the color filter,
 * asks for a redraw on every change, and always reports translucent opacity.
 */
package com.redmadrobot.plazius.drawable

import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Drawable that keeps its alpha and color filter for subclasses, which only draw.
 */
abstract class BaseDrawable : Drawable() {

    /**
     * Starts at 255, the fully opaque end of the 0..255 alpha range.
     */
    private var drawableAlpha: Int = 255
    private var drawableColorFilter: ColorFilter? = null

    override fun setAlpha(alpha: Int) {
        drawableAlpha = alpha
        invalidateSelf()
    }

    override fun getAlpha(): Int = drawableAlpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawableColorFilter = colorFilter
        invalidateSelf()
    }

    override fun getColorFilter(): ColorFilter? = drawableColorFilter

    /**
     * Reported as translucent whatever the stored alpha is, so the drawable is never treated as
     * covering its bounds opaquely.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
