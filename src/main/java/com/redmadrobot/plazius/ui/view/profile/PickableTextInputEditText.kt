/*
 * Makes a text field that cannot take focus, so it works as a tap-to-pick field, and draws a
 * tinted arrow bitmap near its right edge on every draw pass.
 */
package com.redmadrobot.plazius.ui.view.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.redmadrobot.evnovel.extensions.dp
import ru.evnovel.meyramgroup.R

class PickableTextInputEditText(
    context: Context,
    attrs: AttributeSet?
) : TextInputEditText(context, attrs) {

    fun setup() {
        if (isInEditMode) return

        isFocusable = false
        isFocusableInTouchMode = false

        arrowBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_arrow_right_small)
        // SRC_IN keeps the arrow's shape and paints it in gray_nine.
        val colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.gray_nine), PorterDuff.Mode.SRC_IN)
        arrowPaint.apply {
            setColorFilter(colorFilter)
        }
    }

    private lateinit var arrowBitmap: Bitmap
    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Must stay below arrowPaint: setup uses it, and property initializers and init blocks run in
     * declaration order.
     */
    init {
        setup()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // x sits two bitmap widths in from the right edge; y centres the bitmap vertically, then
        // lifts it by dp(16). For example, width 400, height 100 and a 24px bitmap give x 352 and
        // y 38 minus dp(16).
        canvas?.drawBitmap(arrowBitmap,
            measuredWidth.toFloat() - arrowBitmap.width * 2,
            (measuredHeight - arrowBitmap.height) / 2f - dp(16),
            arrowPaint)
    }
}
