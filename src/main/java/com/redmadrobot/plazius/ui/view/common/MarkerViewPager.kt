/*
 * Wraps a pager with a row of small dot markers centered along its bottom edge, one dot per page.
 * setupMarkers rebuilds the dots for a page count and attaches a listener to the pager. On each
 * page change, that listener gives the dot at the selected position the accent drawable and all
 * other dots the gray one.
 */
package com.redmadrobot.plazius.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.plazius.listeners.PageChangeListener
import com.redmadrobot.plazius.ui.view.ViewPagerFixed
import ru.evnovel.meyramgroup.R

class MarkerViewPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var pager: ViewPagerFixed
        private set

    private lateinit var ovalsContainer: LinearLayout

    /**
     * Runs setupChildViews so the lateinit pager and dot container are set before any other member
     * uses them.
     */
    init {
        setupChildViews()
    }

    private val pageChangeListener = object : PageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Copies the children into an array, then compares each child's own index with the
            // selected position. With three pages and position 1, the middle dot is highlighted
            // and the other two are gray.
            Array(ovalsContainer.childCount) { ovalsContainer.getChildAt(it) }.forEach {
                it.setBackgroundResource(
                        if (ovalsContainer.indexOfChild(it) == position) R.drawable.accent_color_oval_6dp else R.drawable.gray_oval
                )
            }
        }
    }

    /**
     * Returns the same listener instance that setupMarkers attaches, so callers get the one that
     * drives the dots.
     */
    fun getOnPageChangeListener(): PageChangeListener = pageChangeListener

    fun setupMarkers(pageCount: Int) {
        ovalsContainer.removeAllViews()
        // With zero or one page the dots are cleared and none are shown, and the return skips
        // attaching the listener.
        if (pageCount <= 1) {
            return
        }
        // Dot 0 is drawn highlighted whatever page the pager is currently on.
        for (i in 0 until pageCount) {
            ovalsContainer.addView(View(context).apply {
                setBackgroundResource(
                        if (i == 0) R.drawable.accent_color_oval_6dp else R.drawable.gray_oval
                )
            }, LinearLayout.LayoutParams(DimenUtils.dp(6), DimenUtils.dp(6)).apply {
                bottomMargin = DimenUtils.dp(10)
                marginStart = DimenUtils.dp(2)
                marginEnd = DimenUtils.dp(2)
            })
        }
        // Removing the listener before adding it keeps repeated setupMarkers calls from
        // registering it more than once.
        pager.removeOnPageChangeListener(pageChangeListener)
        pager.addOnPageChangeListener(pageChangeListener)
    }

    private fun setupChildViews() {
        pager = ViewPagerFixed(context)
        addView(pager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        ovalsContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        // Added after the pager, so FrameLayout draws the dots on top of it.
        addView(ovalsContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

}
