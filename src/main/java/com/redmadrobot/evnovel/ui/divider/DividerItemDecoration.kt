/*
 * Draws a thin line over the bottom of each attached child except the last one, inset 20dp from
 * both sides.
 */
package com.redmadrobot.evnovel.ui.divider

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.extensions.DimenUtils

class DividerItemDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    private val startInset: Int = DimenUtils.dpToPx(20)
    private val endInset: Int = DimenUtils.dpToPx(20)

    init {
        paint.color = Color.parseColor("#eff1f2")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DimenUtils.dpToPx(0.75).toFloat()
        paint.flags = Paint.ANTI_ALIAS_FLAG
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // With one child the array is empty and nothing is drawn. Children come in layout order
        // from getChildAt, so the last one in that order is skipped whatever its adapter position.
        if (parent.childCount > 0) {
            // The last visible child gets no divider.
            val views: Array<View?> = arrayOfNulls(size = parent.childCount - 1)

            for (index in views.indices) {
                views[index] = parent.getChildAt(index)
            }

            views.forEach {
                // The loop above filled every slot, so the non-null assertion holds. Each line
                // starts 2px above the child's bottom on the left and ends on the bottom edge on
                // the right.
                canvas.drawLine(
                    it!!.left.toFloat() + startInset,
                    it.bottom.toFloat() - 2,
                    it.right.toFloat() - endInset,
                    it.bottom.toFloat(),
                    paint
                )
            }
        }
    }
}
