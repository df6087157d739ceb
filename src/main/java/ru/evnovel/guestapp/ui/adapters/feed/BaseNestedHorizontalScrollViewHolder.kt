/*
 * Hosts a horizontally scrolling inner list inside one row of an outer feed and reports scroll
 * gestures in it to analytics. Subclasses supply the RecyclerView and its adapter and then call
 * initRecycler, which wires the adapter, the shared view pool, a horizontal layout manager and a
 * scroll-analytics provider. bind pushes new inner items and stores the band's id, title and outer
 * position. When a scroll starts, the first visible inner item is turned into StartScrollData by
 * the subclass; when the scroll finishes, that data, the band fields and the direction go to the
 * listener.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.decorator.feed.HorizontalFeedListItemDecorator
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.HorizontalItems
import ru.evnovel.guestapp.utils.RecyclerViewScrollAnalyticsProvider

abstract class BaseNestedHorizontalScrollViewHolder<T : HorizontalItems>(
    val view: View,
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit
) : BaseViewHolder(view) {

    abstract val recycler: RecyclerView
    abstract val recyclerAdapter: DelegationAdapter<DisplayableItem>

    private var bandTitle: String? = null
    /**
     * Stays -1 until the first bind.
     */
    private var bandPositionInMainFeed: Int = -1
    private var bandId: String? = null
    /**
     * Assigned only in initRecycler, which creates the provider whose callbacks are the only
     * readers of this field.
     */
    private lateinit var recyclerViewScrollAnalyticsProvider: RecyclerViewScrollAnalyticsProvider
    /**
     * Set at every scroll start and read at scroll finish; it is null when no item was visible or
     * the subclass declined the item.
     */
    private var startScrollData: StartScrollData? = null

    /**
     * Returning null means this scroll is not reported.
     */
    protected abstract fun convertItemToStartScrollData(
        displayableItem: DisplayableItem,
        position: Int
    ): StartScrollData?

    data class StartScrollData(
        val feedStartPositionId: String? = null,
        val feedStartPositionName: String,
        val feedStartPositionNumber: Int
    )

    /**
     * Reads the abstract recycler and recyclerAdapter, so it must be called after the subclass has
     * initialised them, for example from the subclass's init block.
     */
    fun initRecycler() {
        with(recycler) {
            adapter = recyclerAdapter
            // Disabling nested scrolling keeps the inner list from dispatching its scrolls to the
            // outer scrolling parent.
            isNestedScrollingEnabled = false
            // Because the pool is shared, inner lists in different rows can reuse each other's
            // item views.
            setRecycledViewPool(recyclerViewPool)
        }
        initLayoutManager()
        initRecyclerScrollListener()
    }

    open fun bind(item: T, bandId: String?, bandTitle: String?, bandPositionInMainFeed: Int) {
        // the list is only replaced when a diff result is present
        item.items.result?.let { diffResult ->
            recyclerAdapter.set(item.items.data, diffResult)
        }
        // These fields are rewritten on every bind, because the holder is reused and later scroll
        // reports must describe the row that is bound now.
        this.bandTitle = bandTitle
        this.bandPositionInMainFeed = bandPositionInMainFeed
        this.bandId = bandId
    }

    private fun initRecyclerScrollListener() {
        recyclerViewScrollAnalyticsProvider = RecyclerViewScrollAnalyticsProvider(
            recycler,
            { handleScrollStarted(it) },
            { handleScrollFinished(it) })
    }

    private fun handleScrollStarted(view: RecyclerView) {
        val feedStartScrollPosition =
            recyclerViewScrollAnalyticsProvider.findFirstVisibleItemPos(view)

        // NO_POSITION, for example when the inner list is empty, stores null, so the matching
        // finish reports nothing.
        startScrollData = if (feedStartScrollPosition != RecyclerView.NO_POSITION) {
            val item = recyclerAdapter.getItem(feedStartScrollPosition)
            convertItemToStartScrollData(item, feedStartScrollPosition)
        } else {
            null
        }
    }

    private fun handleScrollFinished(view: RecyclerView) {
        // A finish with no recorded start sends nothing. The start data is not cleared here; it
        // stays until the next scroll start overwrites it.
        startScrollData?.let { startData ->
            val scrollDirection =
                if (recyclerViewScrollAnalyticsProvider.direction == RecyclerViewScrollAnalyticsProvider.Direction.ASCENDING) Events.PersonalFeedScrollDirection.ASCENDING else Events.PersonalFeedScrollDirection.DESCENDING
            val data = PersonalFeedHorizontalScrollAnalyticsData(
                bandId = bandId,
                bandName = bandTitle,
                bandOrderNumber = bandPositionInMainFeed,
                direction = scrollDirection,
                feedStartPositionId = startData.feedStartPositionId,
                feedStartPositionName = startData.feedStartPositionName,
                feedStartPositionNumber = startData.feedStartPositionNumber
            )
            scrollAnalyticsListener.invoke(data)
        }
    }

    /**
     * An override replaces both the layout manager setup and the decoration added here.
     */
    open fun initLayoutManager() {
        with(recycler) {
            layoutManager = LinearLayoutManager(view.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
                // The layout manager has no addItemDecoration, so this call resolves to the
                // RecyclerView from the enclosing with. Each call to initLayoutManager adds one
                // more decoration.
                addItemDecoration(HorizontalFeedListItemDecorator())
                // When the list is detached, its children are recycled into the shared pool, where
                // other rows can reuse them.
                setRecycleChildrenOnDetach(true)
            }
        }
    }
}
