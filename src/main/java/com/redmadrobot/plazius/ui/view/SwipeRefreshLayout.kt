/*
 * Sets the refresh spinner colour to the theme's colorAccent, read once at construction. If the
 * theme lacks that attribute, the colour is 0.
 */
package com.redmadrobot.plazius.ui.view

import android.content.Context
import android.util.AttributeSet
import ru.evnovel.meyramgroup.R

class SwipeRefreshLayout(
    context: Context,
    attrs: AttributeSet?
) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {

    init {
        val theme = context.theme.obtainStyledAttributes(
            intArrayOf(
                R.attr.colorAccent
            )
        )
        val color = theme.getColor(0, 0)
        super.setColorSchemeColors(color)
        // The styled array is recycled only after the colour has been read from it.
        theme.recycle()
    }
}
