/*
 * Draws separator lines over a RecyclerView's items, shortened at both ends by the inset. On each
 * draw pass, the first entry that childViews() returns can get a bottom line, depending on
 * drawFirst. After that, every child whose view type is 1, 2 or 3 also gets a line along its
 * bottom edge. The same Path object is reset and rebuilt for each line. Drawing must therefore
 * stay on one thread. If the first child is also of type 1–3, its line is drawn twice in the same
 * place.
 */
package com.redmadrobot.evnovel.ui.decoration.separator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.extensions.childViews
import com.redmadrobot.evnovel.extensions.getColorCompat

import ru.evnovel.meyramgroup.R

class SeparatorDecoration(
    context: Context,
    private val inset: Float = 0f,
    private val drawFirst: Boolean = true
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused for every line to avoid allocating on each draw.
     */
    private val path = Path()

    init {
        paint.style = Paint.Style.STROKE
        paint.color = context.getColorCompat(R.color.white_four)
        paint.strokeWidth = context.resources.getDimension(R.dimen.dimen_0_75dp)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        val views = parent.childViews()

        if(drawFirst && views.isNotEmpty()) {
            val greetingsView = views.first()
            // The first child always gets a line when drawFirst is true, whatever its view type.
            drawBottomLine(greetingsView, canvas)
        }

        drawDividers(parent, views, canvas)
    }

    private fun drawBottomLine(view: View, canvas: Canvas) {
        path.reset()
        // Example: a view with left 0, right 1080 and inset 16 gets a line from 16 to 1064 at its
        // bottom edge.
        path.moveTo(view.left + inset, view.bottom.toFloat())
        path.lineTo(view.right - inset, view.bottom.toFloat())
        canvas.drawPath(path, paint)
    }

    private fun drawDividers(parent: RecyclerView, views: List<View>, canvas: Canvas) {

        views.forEach {
            val viewHolder = parent.getChildViewHolder(it)

            // View types other than 1, 2 and 3 get no separator.
            when (viewHolder.itemViewType) {
                1,
                2,
                3 ->  {
                    path.reset()
                    path.moveTo(it.left + inset, it.bottom.toFloat())
                    path.lineTo(it.right - inset, it.bottom.toFloat())
                    canvas.drawPath(path, paint)
                }
            }
        }
    }

    companion object
}
