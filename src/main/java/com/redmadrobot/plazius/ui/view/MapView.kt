/*
 * Extends the Google Maps view so that the first ACTION_DOWN seen while intercepting goes to an
 * optional touch listener. The map still handles that event normally.
 */
package com.redmadrobot.plazius.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.google.android.gms.maps.MapView(context, attrs, defStyleAttr) {
    private var touchListener: ((MotionEvent?) -> Unit)? = null
    private var touchHandled = false

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN && !touchHandled) {
            // The flag is set before the listener runs, and once it is set no later press is
            // reported.
            touchHandled = true
            touchListener?.invoke(event)
        }

        return super.onInterceptTouchEvent(event)
    }
}
