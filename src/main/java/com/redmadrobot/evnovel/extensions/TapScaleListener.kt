/*
 * Shared, stateless touch listener that grows a view by 2% on press and restores normal scale on
 * release or cancel, each over 200 ms.
 */
package com.redmadrobot.evnovel.extensions

import android.view.MotionEvent
import android.view.View

object TapScaleListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Every branch returns false, so the event is never consumed and the view's own click
        // handling still runs.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.animate().scaleY(1.02f).scaleX(1.02f).setDuration(200).start()
                return false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Stops a grow animation still in progress before the shrink starts.
                view.animate().cancel()
                view.animate().scaleY(1f).scaleX(1f).setDuration(200).start()
                return false
            }
        }
        return false
    }
}
