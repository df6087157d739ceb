/*
 * Draws a thin gray line over the bottom edge of every child currently attached to a RecyclerView.
 * The paint is set up once in the constructor: a 0.75dp anti-aliased stroke. The lines are drawn
 * in onDrawOver, so they appear above the item content, and the last visible item gets a line as
 * well.
 */
package com.redmadrobot.evnovel.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.getColorCompat

import ru.evnovel.meyramgroup.R

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    init {
        paint.color = context.getColorCompat(R.color.base_gray_c5)
        paint.style = Paint.Style.STROKE
        // The stroke width comes from converting 0.75dp to pixels, so it scales with screen
        // density.
        paint.strokeWidth = DimenUtils.dpToPx(0.75)
        paint.flags = Paint.ANTI_ALIAS_FLAG
    }

    @Override
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // Skips building the child array when nothing is attached.
        if (parent.childCount <= 0) return

        Array(parent.childCount) { parent.getChildAt(it) }.forEach {
            // Each line starts at x = 0 rather than at the child's left edge and ends at the
            // child's right edge.
            canvas.drawLine(
                0f, it.bottom.toFloat(),
                it.right.toFloat(), it.bottom.toFloat(),
                paint
            )
        }
    }
}
