/*
 * Renders one feed row that holds a horizontal nested list of check-in options: place cards and a
 * check-in-by-code card. The outer adapter calls isForViewType to match PlaceCheckInFeedListItem
 * rows. onCreateViewHolder inflates the row layout and builds a holder whose inner
 * DelegationAdapter routes place cards and the code card to their own delegates. onBindViewHolder
 * then hands the item to the base holder's bind. The click and scroll-analytics callbacks given to
 * the delegate, and the shared RecycledViewPool, are passed unchanged into every holder it
 * creates.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.HorizontalItems
import ru.evnovel.guestapp.ui.model.feed.PlaceCheckInFeedListItem
import ru.evnovel.meyramgroup.R

/**
 * One instance serves every check-in row in the feed, and the same recyclerViewPool object goes to
 * each holder it creates.
 */
class PlaceCheckInVariantsHorizontalItemsDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onPlaceCheckInClickListener: (ShortPlace) -> Unit,
    private val onCodeCheckInClickListener: () -> Unit,
    private val scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PlaceCheckInFeedListItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself when it lays
        // out the holder.
        return NestedHorizontalScrollViewHolder(
            layoutInflater.inflate(
                R.layout.item_feed_place_check_in_variants_list_layout,
                parent,
                false
            ),
            recyclerViewPool,
            onPlaceCheckInClickListener,
            onCodeCheckInClickListener,
            scrollAnalyticsListener
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as NestedHorizontalScrollViewHolder
        val item = items[position] as PlaceCheckInFeedListItem
        // Only the item and its adapter position are passed; this row supplies no section id and
        // no section title.
        vh.bind(item, null, null, position)
    }

    /**
     * Being an inner class, the holder keeps a reference to its delegate; its constructor
     * listeners are the ones the delegate passes in.
     */
    inner class NestedHorizontalScrollViewHolder(
        view: View,
        recyclerViewPool: RecyclerView.RecycledViewPool,
        private val onPlaceCheckInClickListener: (ShortPlace) -> Unit,
        private val onCodeCheckInClickListener: () -> Unit,
        scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit
    ) : BaseNestedHorizontalScrollViewHolder<HorizontalItems>(
        view,
        recyclerViewPool,
        scrollAnalyticsListener
    ) {

        override val recycler: RecyclerView = view.findViewById<RecyclerView>(ViewIds.id.items_list)
        /**
         * Built once per holder, so the inner adapter and its two delegates are reused on every
         * rebind of this row instead of being recreated.
         */
        override val recyclerAdapter = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                PlaceCheckInDelegate(
                    onPlaceCheckInClickListener
                ),
                CheckInByCodeDelegate(
                    onCodeCheckInClickListener,
                    false
                )
            )
        }

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so recycler and
         * recyclerAdapter are already assigned when initRecycler runs; moving this block above
         * them would let it see unassigned values.
         */
        init {
            initRecycler()
        }

        override fun convertItemToStartScrollData(
            displayableItem: DisplayableItem,
            position: Int
        ): BaseNestedHorizontalScrollViewHolder.StartScrollData? {
            return if (displayableItem is ShortPlace) {
                // Uses the place's idEvnovel and name, plus its position in the nested list, for
                // example 0 for the first card.
                BaseNestedHorizontalScrollViewHolder.StartScrollData(
                    displayableItem.idEvnovel,
                    displayableItem.name,
                    position
                )
            } else {
                // A nested item that is not a ShortPlace gives no start-scroll data.
                null
            }
        }

    }

}
