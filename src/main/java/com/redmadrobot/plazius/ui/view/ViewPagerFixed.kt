/*
 * Wraps the pager's touch handling so that an IllegalArgumentException thrown by the base
 * ViewPager is logged and swallowed.
 */
package com.redmadrobot.plazius.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ViewPagerFixed @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            timber.log.Timber.tag("ViewPagerFixed").e(e)
            // Returning false reports the event as not consumed.
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            timber.log.Timber.tag("ViewPagerFixed").e(e)
            // When interception fails, the event is not intercepted, so child views still receive
            // it.
            false
        }
    }

    companion object {}
}
