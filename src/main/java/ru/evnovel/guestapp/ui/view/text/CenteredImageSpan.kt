/*
 * Image span that reports its drawable's right bound as its width and, when metrics are requested,
 * pushes the line bottom down by half the descent.
 */
package ru.evnovel.guestapp.ui.view.text

import android.content.Context
import android.graphics.Paint
import android.text.style.ImageSpan

class CenteredImageSpan(context: Context, private val imageDrawable: Int) :
    ImageSpan(context, imageDrawable) {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = getDrawable()
        val rect = drawable.bounds
        // For example, a descent of 8 extends bottom by 4.
        val drawableHeight = paint.fontMetricsInt.descent / 2
        if (fm != null) {
            fm.bottom = paint.fontMetricsInt.bottom + drawableHeight
        }

        return rect.right
    }
}
