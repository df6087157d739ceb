/*
 * Keeps a PageIndicator in step with a paged RecyclerView. attachToPager sets the dot count and
 * the first page, then registers an adapter observer and a scroll listener. It keeps both in
 * fields so detachFromPager can remove exactly those. The adapter must be set before attaching,
 * and a detach must come before any second attach, which would overwrite the stored references.
 */
package ru.evnovel.guestapp.ui.view.pageindicator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Binds a [PageIndicator] to a RecyclerView whose items are pages one list-width wide (as with a
 * PagerSnapHelper): the dot count follows the adapter and the dots follow the scroll.
 * [initialPosition] is the page selected when the indicator is attached.
 */
class RecyclerViewAttacher(private val initialPosition: Int) : PageIndicator.PagerAttacher {

    /**
     * All four are null while detached, so a second detach does nothing.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    override fun attachToPager(indicator: PageIndicator, viewPager: RecyclerView) {
        val layoutManager = viewPager.layoutManager as? LinearLayoutManager
            ?: throw IllegalStateException("The pager needs a LinearLayoutManager")
        val pagerAdapter = viewPager.adapter
            ?: throw IllegalStateException("Set the pager's adapter before attaching the indicator")

        indicator.setDotCount(pagerAdapter.itemCount)
        // On an empty adapter coerceIn(0, -1) would throw, hence the guard; with 5 items an
        // initialPosition of 7 selects page 4.
        if (pagerAdapter.itemCount > 0) {
            indicator.setCurrentPosition(initialPosition.coerceIn(0, pagerAdapter.itemCount - 1))
        }

        // Only full changes, insertions and removals recount the dots; moves and item changes keep
        // the default no-op handling, and the selected page is never moved here.
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = indicator.setDotCount(pagerAdapter.itemCount)

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val position = layoutManager.findFirstVisibleItemPosition()
                // The adapter can already hold fewer items than the layout still shows, so such
                // positions are skipped.
                if (position == RecyclerView.NO_POSITION || position >= pagerAdapter.itemCount) return
                val page = layoutManager.findViewByPosition(position) ?: return
                if (page.width == 0) return
                // The part of the first visible page already scrolled out, from 0 to 1.
                val offset = (-page.left).toFloat() / page.width
                indicator.onPageScrolled(position, offset.coerceIn(0f, 1f))
            }
        }
        pagerAdapter.registerAdapterDataObserver(observer)
        viewPager.addOnScrollListener(listener)

        recyclerView = viewPager
        adapter = pagerAdapter
        scrollListener = listener
        dataObserver = observer
    }

    override fun detachFromPager() {
        dataObserver?.let { adapter?.unregisterAdapterDataObserver(it) }
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        recyclerView = null
        adapter = null
        scrollListener = null
        dataObserver = null
    }
}
