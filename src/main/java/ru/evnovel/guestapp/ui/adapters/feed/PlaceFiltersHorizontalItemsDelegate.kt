/*
 * Renders a feed row with a section title above a horizontal list of content-filter cards, and
 * reports taps together with that section title. The outer adapter matches
 * PlaceFiltersFeedListItem rows. onCreateViewHolder builds a holder whose inner DelegationAdapter
 * uses PlaceFilterDelegate for each card. onBindViewHolder passes the row's title as sectionTitle
 * to the overridden bind, which runs the base bind and then sets the header text. Scroll analytics
 * identify a card by its filter id and title.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.feed.ContentFilter
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.PlaceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.PlaceFiltersFeedListItem
import ru.evnovel.meyramgroup.R

/**
 * onItemClickListener receives the section title and the tapped filter; recyclerViewPool is handed
 * to every holder this delegate creates.
 */
class PlaceFiltersHorizontalItemsDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onItemClickListener: (sectionTitle: String, item: ContentFilter) -> Unit,
    private val scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PlaceFiltersFeedListItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return NestedHorizontalScrollViewHolder(
            layoutInflater.inflate(
                R.layout.item_feed_place_filters_list_layout,
                parent,
                false
            ),
            recyclerViewPool,
            onItemClickListener,
            scrollAnalyticsListener
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as PlaceFiltersFeedListItem
        val vh = holder as NestedHorizontalScrollViewHolder
        // sectionId is null for this row, and the row's own title fills sectionTitle.
        vh.bind(item, null, item.title, position)
    }

    inner class NestedHorizontalScrollViewHolder(
        view: View,
        recyclerViewPool: RecyclerView.RecycledViewPool,
        internal val onItemClickListener: (sectionTitle: String, item: ContentFilter) -> Unit,
        scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit
    ) : BaseNestedHorizontalScrollViewHolder<PlaceFiltersFeedListItem>(
        view,
        recyclerViewPool,
        scrollAnalyticsListener
    ) {

        internal val title = view.findViewById<TextView>(ViewIds.id.title)
        override val recycler: RecyclerView = view.findViewById<RecyclerView>(ViewIds.id.items_list)
        /**
         * The click lambda reads title.text at tap time rather than capturing a string, so after
         * the holder is rebound to another row a tap reports that row's title.
         */
        override val recyclerAdapter = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                PlaceFilterDelegate { filter ->
                    onItemClickListener.invoke(title.text.toString(), filter)
                }
            )
        }

        /**
         * This runs after recycler and recyclerAdapter are initialised, because Kotlin evaluates
         * property initializers and init blocks in declaration order.
         */
        init {
            initRecycler()
        }

        override fun bind(
            item: PlaceFiltersFeedListItem,
            sectionId: String?,
            sectionTitle: String?,
            position: Int
        ) {
            // The base binding runs first, and then the header text is set from the same item.
            super.bind(item, sectionId, sectionTitle, position)
            title.text = item.title
        }

        override fun convertItemToStartScrollData(
            displayableItem: DisplayableItem,
            position: Int
        ): BaseNestedHorizontalScrollViewHolder.StartScrollData? {
            // A filter with id 42 gives the id string "42" together with the filter's title and
            // the card's nested position; any other nested item gives null.
            return if (displayableItem is PlaceFilterListItem) {
                BaseNestedHorizontalScrollViewHolder.StartScrollData(
                    displayableItem.filter.id.toString(),
                    displayableItem.filter.title,
                    position
                )
            } else {
                null
            }
        }

    }
}
