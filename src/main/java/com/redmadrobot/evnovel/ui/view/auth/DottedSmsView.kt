/*
 * Four-slot code display: each slot is a CSLTextView showing one character, and an empty slot gets
 * a filled dot drawn over it. Each slot is as wide as two digits. Slots run left to right with
 * dotSpacing between them, and the view sizes itself exactly to fit all four. setText spreads
 * characters over the slots, and erroneous pushes the error state into every slot.
 */
package com.redmadrobot.evnovel.ui.view.auth

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.DimenUtils

import ru.evnovel.meyramgroup.R

class DottedSmsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var dotPaint: Paint
    private var dotRadius = DimenUtils.dpToPxFloat(5)
    private var dotSpacing = DimenUtils.dpToPxInt(40)
    private var dotSymbol: String
    private lateinit var textViews: Array<CSLTextView>

    var erroneous = false
        set(value) {
            if (value == field) return
            field = value
            // The view must already have a parent when erroneous changes; otherwise require throws
            // IllegalArgumentException.
            require(parent != null) { "should attach to view hierarchy first" }
            textViews.forEach { it.erroneous = value }
        }

    init {
        // read xml attributes: 0 - color, 1 - spacing, 2 - radius
        val styledAttributes = context.obtainStyledAttributes(
                attrs,
                ViewIds.Styleable.DottedSmsView,
                defStyle,
                0
        )
        dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = styledAttributes.getColor(0, Color.BLACK)
        }
        dotRadius = styledAttributes.getDimension(
                2,
                DimenUtils.dpToPxFloat(5)
        )
        dotSpacing = styledAttributes.getDimensionPixelSize(
                1,
                DimenUtils.dpToPxInt(40)
        )
        styledAttributes.recycle()

        textViews = Array(4, {

            val view = LayoutInflater.from(context).inflate(
                    R.layout.dotted_sms_view_item,
                    this@DottedSmsView,
                    false
            ) as CSLTextView

            // Slot width is the pixel bounds of "01" in the slot's own paint. The view is inflated
            // without attaching and is then added explicitly.
            val bounds = Rect()
            view.paint.getTextBounds("01", 0, 2, bounds)
            view.layoutParams = FrameLayout.LayoutParams(bounds.width(), ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(view)

            return@Array view
        })

        dotSymbol = context.getString(R.string.dot_symbol)

        // ViewGroups skip onDraw by default; without this call the dots are never painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        var previousWidth = 0f


        for (i in textViews.indices) {

            val textView = textViews[i]

            if (textView.text.isEmpty() && canvas != null) {

                // Example: with slots 30px wide and 40px spacing, the dot centers fall at 15, 85,
                // 155 and 225px.
                val cx = previousWidth + textView.measuredWidth / 2
                val cy = textView.measuredHeight / 2f

                canvas.drawCircle(cx, cy, dotRadius, dotPaint)
            }

            previousWidth += textView.measuredWidth + dotSpacing
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        var layoutLeft = 0

        for (i in textViews.indices) {

            val textView = textViews[i]

            // Children are placed in this view's own coordinates starting at 0, whatever left is
            // passed in, and this placement overrides the one FrameLayout just applied.
            textView.layout(layoutLeft, 0, layoutLeft + textView.measuredWidth, textView.measuredHeight)

            layoutLeft += textView.measuredWidth + dotSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // super.onMeasure has just measured the children. The size then assumes all four slots
        // match the first one, so 30px slots with 40px spacing give 4*30 + 3*40 = 240px.
        val firstView = textViews.first()
        val width = 4 * firstView.measuredWidth + 3 * dotSpacing
        val height = firstView.measuredHeight

        setMeasuredDimension(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }

    fun setText(text: CharSequence?) {
        // Null text leaves the slots unchanged. Characters past the fourth are ignored, and "12"
        // fills the slots as "1", "2", "", "", so two dots remain.
        if (text != null) {
            for (i in textViews.indices) {
                if (i < text.length) {
                    textViews[i].text = text[i].toString()
                } else {
                    textViews[i].text = ""
                }
            }
        }

        invalidate()
    }
}
