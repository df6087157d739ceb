/*
 * RecyclerView whose touch handling can be switched off: while block is true it neither intercepts
 * nor consumes touch events, so scrolling stops and touches go on to children or back to parents.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class LockableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var block = false

    override fun onInterceptTouchEvent(e: MotionEvent?) = if (block) false else super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent?) = if (block) false else super.onTouchEvent(e)
}
