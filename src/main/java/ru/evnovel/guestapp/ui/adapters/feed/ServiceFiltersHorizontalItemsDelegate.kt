/*
 * Embeds a horizontally scrolling row of service filters inside the feed list. The outer delegate
 * claims ServiceFiltersFeedListItem entries and creates a NestedHorizontalScrollViewHolder, which
 * passes the shared RecycledViewPool and the scroll analytics callback to its base class. Inside
 * the row, a DelegationAdapter shows ServiceFilterListItem and ServiceFullImageListItem children
 * through their own delegates. Each outer bind hands the whole row item and its position to the
 * base class's bind.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.decorator.feed.ServiceFilterListItemsDecorator
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.HorizontalItems
import ru.evnovel.guestapp.ui.model.feed.ServiceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.ServiceFiltersFeedListItem
import ru.evnovel.guestapp.ui.model.feed.ServiceListItem
import ru.evnovel.meyramgroup.R

class ServiceFiltersHorizontalItemsDelegate(
        private val recyclerViewPool: RecyclerView.RecycledViewPool,
        private val onClickListener: ((ServiceListItem) -> Unit),
        private val scrollAnalyticsListener: ((PersonalFeedHorizontalScrollAnalyticsData) -> Unit)
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ServiceFiltersFeedListItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return NestedHorizontalScrollViewHolder(
                view = layoutInflater.inflate(R.layout.item_feed_service_filters_layout, parent, false),
                recyclerViewPool = recyclerViewPool,
                onClickListener = onClickListener,
                scrollAnalyticsListener = scrollAnalyticsListener
        )
    }

    override fun onBindViewHolder(
            items: List<DisplayableItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        // The item is cast to ServiceFiltersFeedListItem, widened to HorizontalItems for the
        // holder's bind and narrowed back there. Payloads are dropped, so every change rebinds the
        // full row.
        val item = items[position] as ServiceFiltersFeedListItem
        (holder as NestedHorizontalScrollViewHolder).bind(
                feedListItem = item as HorizontalItems,
                payloads = null,
                itemViewType = null,
                position = position
        )
    }

    inner class NestedHorizontalScrollViewHolder(
            view: View,
            recyclerViewPool: RecyclerView.RecycledViewPool,
            private val onClickListener: ((ServiceListItem) -> Unit),
            scrollAnalyticsListener: ((PersonalFeedHorizontalScrollAnalyticsData) -> Unit)
    ) : BaseNestedHorizontalScrollViewHolder<ServiceFiltersFeedListItem>(view, recyclerViewPool, scrollAnalyticsListener) {

        override val recycler: RecyclerView = view.findViewById(ViewIds.items_list)
        /**
         * Both child delegates get the same ServiceListItem listener, so the caller can tell
         * filter taps from full-image taps only by the item's type.
         */
        override val recyclerAdapter = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                    ServiceFilterDelegate(
                            onClickListener = onClickListener
                    ),
                    ServiceFullImageDelegate(
                            onClickListener = onClickListener
                    )
            )
        }

        /**
         * Rebinds the whole row; payloads and view type are not used, and the row has no band id
         * or title of its own.
         */
        fun bind(feedListItem: HorizontalItems, payloads: List<Any>?, itemViewType: Int?, position: Int) =
            super.bind(feedListItem as ServiceFiltersFeedListItem, null, null, position)

        override fun initLayoutManager() {
            recycler.run {
                layoutManager = LinearLayoutManager(view.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                    // Inside apply the receiver is the layout manager, so addItemDecoration
                    // resolves to the RecyclerView from the outer run. Each call to
                    // initLayoutManager adds one more decoration.
                    addItemDecoration(ServiceFilterListItemsDecorator())
                    // Child views go back to the recycled view pool when the RecyclerView
                    // detaches, so the shared pool can reuse them in other rows.
                    recycleChildrenOnDetach = true
                }
            }
        }

        /**
         * Only filter cards give start data, named by their title with the given child position.
         * Full-image items give null.
         */
        override fun convertItemToStartScrollData(displayableItem: DisplayableItem, position: Int): StartScrollData? {
            return when (displayableItem) {
                is ServiceFilterListItem -> {
                    StartScrollData(feedStartPositionName = displayableItem.title, feedStartPositionNumber = position)
                }
                else -> null
            }
        }

        /**
         * Property initializers run in declaration order before this init block, so recycler and
         * recyclerAdapter are already set when initRecycler is called.
         */
        init {
            initRecycler()
        }
    }
}
