/*
 * Shows a titled, horizontally scrolling row of compilations inside the feed. The outer delegate
 * creates a NestedHorizontalScrollViewHolder, whose inner DelegationAdapter renders each
 * ShortCompilation through CompilationItemDelegate in non-vertical mode and forwards taps to the
 * compilation click callback. The nested lists share the RecycledViewPool passed to the
 * constructor. Scroll analytics go to the analytics callback through the base holder, which asks
 * this holder to turn a scrolled-to item into StartScrollData.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.ui.adapters.compilation.CompilationItemDelegate
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.CompilationsHorizontalItem
import ru.evnovel.meyramgroup.R

class CompilationsHorizontalItemsDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onCompilationClickListener: (ShortCompilation) -> Unit,
    private val scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit,
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is CompilationsHorizontalItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return NestedHorizontalScrollViewHolder(
                layoutInflater.inflate(R.layout.item_feed_compilations_list_layout, parent, false),
                recyclerViewPool,
                onCompilationClickListener,
                scrollAnalyticsListener
        )
    }

    override fun onBindViewHolder(
            items: List<DisplayableItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>,
    ) {
        // Both hard casts rely on isForViewType having matched this position, and a mismatch
        // throws ClassCastException. No id is passed for the row; its title serves as the name and
        // the adapter position as the position.
        val item = items[position] as CompilationsHorizontalItem

        (holder as NestedHorizontalScrollViewHolder).bind(
                item = item,
                id = null,
                name = item.title,
                position = position
        )
    }
    
    inner class NestedHorizontalScrollViewHolder(
        view: View,
        recyclerViewPool: RecyclerView.RecycledViewPool,
        private val onCompilationClickListener: (ShortCompilation) -> Unit,
        scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit,
    ) : BaseNestedHorizontalScrollViewHolder<CompilationsHorizontalItem>(
        view = view,
        recyclerViewPool = recyclerViewPool,
        scrollAnalyticsListener = scrollAnalyticsListener
    ) {

        private val title: TextView = view.findViewById(ViewIds.title)
        override val recycler: RecyclerView = view.findViewById(ViewIds.items_list)

        override val recyclerAdapter: DelegationAdapter<DisplayableItem> = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                CompilationItemDelegate(
                    isVerticalList = false,
                    onClickListener = onCompilationClickListener
                )
            )
        }

        /**
         * This runs after recycler and recyclerAdapter are assigned. Kotlin runs the base
         * constructor before these subclass initializers, so the recycler setup could not use them
         * any earlier.
         */
        init {
            initRecycler()
        }

        override fun bind(item: CompilationsHorizontalItem, id: String?, name: String?, position: Int) {
            super.bind(item, id, name, position)
            title.text = item.title
            // Height is set in both branches because holders are recycled. An empty title
            // collapses to an 8 dp gap, and a holder that earlier got that gap gets WRAP_CONTENT
            // back when it is bound to a titled row.
            if (item.title == "") {
                title.layoutParams.height = dpToPx(8)
            } else {
                title.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        /**
         * Only ShortCompilation items yield scroll data, built from the id as a string, the
         * compilation name and the given position. Any other item returns null.
         */
        override fun convertItemToStartScrollData(
            displayableItem: DisplayableItem,
            position: Int,
        ): StartScrollData? = when (displayableItem) {
            is ShortCompilation -> StartScrollData(
                feedStartPositionId = displayableItem.id.toString(),
                feedStartPositionName = displayableItem.name,
                feedStartPositionNumber = position
            )
            else -> null
        }
    }
}
