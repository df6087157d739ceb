package com.redmadrobot.plazius.widget.span

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Draws [drawable] in place of the spanned text, aligned by [verticalAlignment]
 * (ImageSpan.ALIGN_BOTTOM, ALIGN_BASELINE or ALIGN_CENTER). The drawable must have its bounds set.
 */
class DrawableSpan(drawable: Drawable, verticalAlignment: Int) : ImageSpan(drawable, verticalAlignment)
