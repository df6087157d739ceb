/*
 * Shows one feed row that holds a title and a horizontally scrolling list of places, using a
 * second DelegationAdapter nested inside the outer one. The outer delegate claims
 * PlacesHorizontalItem entries and builds a NestedHorizontalScrollViewHolder, handing it the
 * shared view pool and the click and analytics callbacks. It then binds the holder with the item's
 * title as the second text. The user location lives in this delegate and reaches the nested
 * PlaceWithServicesItemDelegate only through a lambda, so the nested delegate reads whatever value
 * is current each time it asks.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.decorator.feed.PlaceWithServicesListItemDecorator
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.PlacesHorizontalItem
import ru.evnovel.meyramgroup.R

/**
 * favoritesClicked defaults to a lambda that does nothing, so callers that have no favourites
 * handling can leave it out.
 */
class NearbyPlacesHorizontalItemsDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onShowAllClickListener: () -> Unit,
    private val onPlaceClickListener: (ShortPlace) -> Unit,
    private val onServiceClickListener: (ShortPlace, Int) -> Unit,
    private val favoritesClicked: (ShortPlace, Int, () -> Unit) -> Unit = { _: ShortPlace, _: Int, _: () -> Unit -> },
    private val isPlaceInFavorites: (Long) -> Boolean,
    private val scrollAnalyticsListener: ((PersonalFeedHorizontalScrollAnalyticsData) -> Unit)
) : AdapterDelegate<DisplayableItem>() {

    // Последнее принятое местоположение пользователя, передаётся в делегат мест
    private var currentUserLocation: Location? = null

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PlacesHorizontalItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_feed_places_list_layout, parent, false)
        // getLocation wraps the field rather than copying its value, so every holder sees
        // locations set later through updateUserLocation.
        return NestedHorizontalScrollViewHolder(
            view = view,
            recyclerViewPool = recyclerViewPool,
            onShowAllClickListener = onShowAllClickListener,
            onPlaceClickListener = onPlaceClickListener,
            onServiceClickListener = onServiceClickListener,
            getLocation = { currentUserLocation },
            scrollAnalyticsListener = scrollAnalyticsListener
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The hard cast holds because isForViewType accepts this position only for a
        // PlacesHorizontalItem, and firstText is always null for this row.
        val item = items[position] as PlacesHorizontalItem
        (holder as NestedHorizontalScrollViewHolder).bind(
            displayableItem = item,
            firstText = null,
            secondText = item.title,
            position = position
        )
    }

    // Nothing is rebound here; the new value is seen only the next time a getLocation lambda is
    // invoked.
    fun updateUserLocation(location: Location) {
        currentUserLocation = location
    }

    // Declared inner so that it can pass the outer delegate's favoritesClicked and
    // isPlaceInFavorites to the nested item delegate.
    inner class NestedHorizontalScrollViewHolder(
        view: View,
        recyclerViewPool: RecyclerView.RecycledViewPool,
        private val onShowAllClickListener: () -> Unit,
        private val onPlaceClickListener: (ShortPlace) -> Unit,
        private val onServiceClickListener: (ShortPlace, Int) -> Unit,
        private val getLocation: () -> Location?,
        scrollAnalyticsListener: ((PersonalFeedHorizontalScrollAnalyticsData) -> Unit)
    ) : BaseNestedHorizontalScrollViewHolder<PlacesHorizontalItem>(
        view,
        recyclerViewPool,
        scrollAnalyticsListener
    ) {

        private val title = view.findViewById<TextView>(ViewIds.id.title)
        override val recycler = view.findViewById<RecyclerView>(ViewIds.id.items_list)
        /**
         * Each holder builds its own nested adapter with a single place delegate, which receives
         * this holder's callbacks and location getter.
         */
        override val recyclerAdapter = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                PlaceWithServicesItemDelegate(
                    onItemClicked = onPlaceClickListener,
                    onServiceClicked = onServiceClickListener,
                    favoritesClicked = favoritesClicked,
                    isPlaceInFavorites = isPlaceInFavorites,
                    getLocation = getLocation
                )
            )
        }

        /**
         * Kotlin runs initializers in declaration order, so this block must stay below recycler
         * and recyclerAdapter, which are already set when initRecycler runs.
         */
        init {
            initRecycler()
        }

        override fun bind(
            displayableItem: PlacesHorizontalItem,
            firstText: String?,
            secondText: String?,
            position: Int
        ) {
            // The base bind runs first; the title text and the show-all click handler are then set
            // on every bind, replacing the previous listener.
            super.bind(displayableItem, firstText, secondText, position)
            title.text = displayableItem.title
            title.setOnClickListener {
                onShowAllClickListener.invoke()
            }
        }

        /**
         * Only ShortPlace entries produce scroll start data; for example, a place at position 3
         * yields its idEvnovel, its name and feedStartPositionNumber 3, and any other item yields
         * null.
         */
        override fun convertItemToStartScrollData(
            displayableItem: DisplayableItem,
            position: Int
        ): StartScrollData? {
            return if (displayableItem is ShortPlace) {
                StartScrollData(
                    feedStartPositionId = displayableItem.idEvnovel,
                    feedStartPositionName = displayableItem.name,
                    feedStartPositionNumber = position
                )
            } else {
                null
            }
        }

        override fun initLayoutManager() {
            recycler.run {
                val linearLayoutManager = LinearLayoutManager(view.context)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                // The decorator adds spacing to the nested list of place cards.
                addItemDecoration(PlaceWithServicesListItemDecorator())
                // When the nested recycler detaches from the window, its child views are returned
                // to its view pool for reuse.
                linearLayoutManager.recycleChildrenOnDetach = true
                layoutManager = linearLayoutManager
            }
        }
    }
}
