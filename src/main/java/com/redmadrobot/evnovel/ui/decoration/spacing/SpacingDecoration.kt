/*
 * Adds a fixed 16dp gap below every RecyclerView item, including the last one, by setting only the
 * bottom item offset.
 */
package com.redmadrobot.evnovel.ui.decoration.spacing

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.evnovel.meyramgroup.R

class SpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val bottomSpacing = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only the bottom offset is replaced; the other sides keep whatever the base call set.
        outRect.bottom = bottomSpacing
    }
}
