/*
 * Couples a RecyclerView with a ViewPager so that swipes on the list drive the pager and pager
 * scrolling moves the list. Touch events on the list pass through two ScrollGestureFilter
 * instances, one from the view's touch listener and one from item-touch interception. ACTION_DOWN
 * and any event a filter claims are forwarded to the ViewPager. The pager's callbacks then locate
 * the item view for the current page and scroll the list by the page offset, and each selected
 * page is reported to itemSelectionListener. currentPosition and currentView are shared by
 * updateSelection, trackItemView and scrollByFraction.
 */
package com.redmadrobot.plazius.ui.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** Keep [RecyclerView] and [ViewPager] in sync */
internal class RecyclerPagerSync private constructor(
  private val recyclerView: RecyclerView,
  private val viewPager: ViewPager,
  private val itemSelectionListener: (position: Int) -> Unit
) {

  companion object Factory {
    fun create(
      recyclerView: RecyclerView,
      viewPager: ViewPager,
      itemSelectionListener: (position: Int) -> Unit
    ): RecyclerPagerSync =
      RecyclerPagerSync(recyclerView, viewPager, itemSelectionListener)
  }

  /**
   * Item view for currentPosition; it stays null while that holder is not laid out, which makes
   * updateSelection look it up again.
   */
  private var currentView: View? = null
  private var currentPosition = 0

  /**
   * Two filters are used because each one keeps its own scrolling flag for the stream of events it
   * sees.
   */
  private val primaryTapFilter = ScrollGestureFilter(recyclerView.context)
  private val secondaryTapFilter = ScrollGestureFilter(recyclerView.context)

  private val touchListener = View.OnTouchListener { _, event ->
    handleTouch(primaryTapFilter, event)
  }

  private val itemTouchListener =
    object : RecyclerView.SimpleOnItemTouchListener() {
      override fun onInterceptTouchEvent(
        rv: RecyclerView,
        event: MotionEvent
      ): Boolean = handleTouch(secondaryTapFilter, event)
    }

  private val pageChangeListener = object : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      // Offsets outside 0..1 are ignored, so the list neither re-tracks an item nor scrolls for
      // them.
      if (positionOffset in 0.0..1.0) {
        updateSelection(position)
        scrollByFraction(positionOffset)
      }
    }

    // Settled pages are reported to the caller only here, not on every scroll frame.
    override fun onPageSelected(position: Int) {
      updateSelection(position)
      itemSelectionListener.invoke(position)
    }
  }

  /** Install listeners in [RecyclerView] and [ViewPager] */
  init {
    recyclerView.setOnTouchListener(touchListener)
    recyclerView.addOnItemTouchListener(itemTouchListener)
    viewPager.addOnPageChangeListener(pageChangeListener)
  }

  /**
   * Select [ViewPager]'s item in [position]
   *
   * @param position select this position
   */
  fun selectItem(position: Int) {
    // Animated paging is used only for jumps of at most two pages; for example, moving from page 0
    // to page 5 switches instantly.
    viewPager.setCurrentItem(position, abs(position - viewPager.currentItem) <= 2)
    // The list scroll waits for the next layout pass, and the listener removes itself so it runs
    // only once.
    recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        recyclerView.scrollToPosition(position)
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
      }
    })
  }

  private fun updateSelection(position: Int) {
    if (currentPosition != position || currentView == null) {
      trackItemView(position)
    }
  }

  private fun handleTouch(filter: ScrollGestureFilter, ev: MotionEvent): Boolean {
    val result = filter.filterTouch(ev)

    // ACTION_DOWN is always forwarded so the pager sees the start of each gesture, and later
    // events are forwarded only when the filter claims them.
    if (ev.action == MotionEvent.ACTION_DOWN || result) {
      viewPager.dispatchTouchEvent(ev)
    }

    return result
  }

  private fun trackItemView(position: Int) {
    currentPosition = position
    currentView = null

    // This returns null for positions without a laid-out holder, and the list is then scrolled to
    // bring the item into view.
    val selectedViewHolder = recyclerView.findViewHolderForAdapterPosition(position)
    val itemView = selectedViewHolder?.itemView

    if (itemView == null) {
      recyclerView.scrollToPosition(position)
    } else {
      currentView = itemView
    }
  }

  private fun scrollByFraction(fraction: Float) {
    if (fraction == 0f) return

    val centerX = currentView?.getCenterX() ?: 0
    // A missing view yields 0, so this check also covers a null currentView.
    if (centerX <= 0) return

    val layoutParams = currentView!!.layoutParams as ViewGroup.MarginLayoutParams
    // For an item 200 px wide with 20 px margins on each side at fraction 0.5, the width is 120;
    // with centerX 400 in a 1000 px list, dx = 120 - 100 = 20.
    val width = fraction * (currentView!!.width + (layoutParams.leftMargin + layoutParams.rightMargin))
    val dx = width.toInt() - (recyclerView.width / 2 - centerX)

    if (abs(dx) == 0) return
    recyclerView.scrollBy(dx, 0)
  }

  private fun View.getCenterX(): Int = (left + right) / 2

  /**
   * Returns true for scroll and fling events, and for the ACTION_UP that ends a scroll.
   */
  private class ScrollGestureFilter internal constructor(context: Context) {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

      override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
      ): Boolean = true

      override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
      ): Boolean {
        scrolling = true
        return true
      }
    })

    private var scrolling = false

    fun filterTouch(ev: MotionEvent): Boolean =
      if (ev.action == MotionEvent.ACTION_UP && scrolling) {
        scrolling = false
        true
      } else gestureDetector.onTouchEvent(ev)

  }
}
