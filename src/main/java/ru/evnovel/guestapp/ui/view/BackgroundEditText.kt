/*
 * An EditText that paints a rounded gray_one_hundred panel behind its own content on every draw,
 * using a paint and a rectangle that are reused between frames.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.redmadrobot.evnovel.extensions.dpToPxDouble
import com.redmadrobot.evnovel.extensions.getColorCompat
import ru.evnovel.meyramgroup.R

class BackgroundEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attributeSet, defStyleAttr) {
    private val rectF = RectF()
    private val paint = Paint().apply {
        isAntiAlias = true
        color = getColorCompat(R.color.gray_one_hundred)
    }

    override fun onDraw(canvas: Canvas?) {
        // The panel overhangs the view by 20% of its height above and below; with a height of 100
        // px it spans -20 to 120.
        rectF.set(0f, -measuredHeight * .2f, measuredWidth.toFloat(), measuredHeight * 1.2f)
        canvas?.drawRoundRect(rectF, dpToPxDouble(22.0).toFloat(), dpToPxDouble(22.0).toFloat(), paint)
        // The panel is painted first, so text and cursor drawn by super appear on top of it.
        super.onDraw(canvas)
    }
}
