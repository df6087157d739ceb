/*
 * Turns touch events on a view into swipe callbacks by feeding them to a GestureDetector and
 * classifying each fling by its dominant axis. A fling counts only if both its distance and its
 * velocity along that axis exceed 100.
 */
package com.redmadrobot.evnovel.ui.view.places.search

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class SwipeTouchListener(context: Context, private val callback: SwipeCallback) : View.OnTouchListener {

    private val gestureDetector: GestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(view: View, motionEvent: MotionEvent) = gestureDetector.onTouchEvent(motionEvent)

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        // Returning true for the down event makes onTouch report the gesture as handled. The view
        // then keeps receiving the move and up events the detector needs to see a fling.
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // Example: dx 30, dy -150 and velocityY -800 make a vertical fling that passes
                // both thresholds. Because y grows downward, it reports onSwipeUp.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > minSwipeDistance && Math.abs(velocityX) > minSwipeVelocity) {
                        if (diffX > 0) {
                            callback.onSwipeRight()
                        } else {
                            callback.onSwipeLeft()
                        }
                    }
                } else {
                    if (Math.abs(diffY) > minSwipeDistance && Math.abs(velocityY) > minSwipeVelocity) {
                        if (diffY > 0) {
                            callback.onSwipeDown()
                        } else {
                            callback.onSwipeUp()
                        }
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // The fling is always reported as not consumed, whether or not a callback fired.
            return false
        }
    }

    /**
     * Only onSwipeDown has no default body, so implementers must supply it, while the other
     * directions may stay empty.
     */
    interface SwipeCallback {
        fun onSwipeRight() {}
        fun onSwipeLeft() {}
        fun onSwipeUp() {}
        fun onSwipeDown()
    }

    /**
     * The thresholds are in pixels and pixels per second, and every instance shares them.
     */
    companion object {
        private var minSwipeDistance = 100
        private var minSwipeVelocity = 100
    }
}
