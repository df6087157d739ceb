/*
 * Gives an image view a ripple background whose mask is a circle of 20 dp radius centred in the
 * view, so the touch feedback stays round whatever the view's size. The ripple colour comes from
 * the first RippleImageView styleable attribute, or else from the companion default.
 */
package com.redmadrobot.plazius.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.redmadrobot.plazius.drawable.BaseDrawable
import com.redmadrobot.evnovel.extensions.dpToPx

class RippleImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    private var rippleColor: Int = defaultColor

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // In the layout editor both the attribute reading and the ripple background are skipped.
        if (isInEditMode) return

        if (attrs != null) {
            var typedArray: TypedArray? = null
            try {
                typedArray = context.obtainStyledAttributes(attrs, com.redmadrobot.plazius.R.styleable.RippleImageView)
                rippleColor = typedArray.getColor(0, defaultColor)
            } finally {
                typedArray?.recycle()
            }
        }
        // The content is null, so the ripple draws only inside the circular mask drawable.
        background = RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            null,
            RippleCircleDrawable()
        )
    }

    private class RippleCircleDrawable : BaseDrawable() {

        private val paint = Paint()
        /**
         * The radius is fixed in pixels when the drawable is created and does not follow the
         * view's size.
         */
        private val radius = dpToPx(20).toFloat()

        override fun draw(canvas: Canvas) {
            canvas.drawCircle(bounds.centerX().toFloat(), bounds.centerY().toFloat(), radius, paint)
        }
    }

    companion object {

        @ColorInt
        private var defaultColor: Int = 0x2F000000
    }
}
