/*
 * Renders a HorizontalListWithTitleBlock as an optional title above a horizontal, snapping inner
 * list. Each holder owns one DelegationAdapter built from the shared child delegates. That adapter
 * is wired to the inner RecyclerView once, in init. On every bind, the title is shown or hidden
 * and the adapter's contents are replaced with the block's data.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.model.organization.HorizontalListWithTitleBlock
import ru.evnovel.meyramgroup.R

/**
 * The same decorator instance and delegate objects are handed to the inner list of every holder
 * this delegate creates.
 */
class HorizontalScrollWithTitleDelegate(
    private val decorator: RecyclerView.ItemDecoration,
    vararg val delegates: AdapterDelegate<DisplayableItem>
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is HorizontalListWithTitleBlock

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        with(holder as HorizontalScrollViewHolder) {
            bind(items[position] as HorizontalListWithTitleBlock)
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        HorizontalScrollViewHolder(layoutInflater.inflate(R.layout.item_place_tab_vertical_list, parent, false))


    /**
     * It is an inner class so each holder can read the outer delegate's decorator and delegates.
     */
    inner class HorizontalScrollViewHolder(val view: View) : BaseViewHolder(view) {
        // These view ids come from the com.redmadrobot.evnovel R class, not from the app's own R
        // used for the layout.
        private val title: TextView = view.findViewById(com.redmadrobot.evnovel.R.id.place_tab_vertical_title)
        private val recycler: RecyclerView = view.findViewById(com.redmadrobot.evnovel.R.id.place_tab_vertical_list)
        // The adapter is created once per holder and reused across binds.
        private val recyclerAdapter: DelegationAdapter<DisplayableItem> = DelegationAdapter<DisplayableItem>().apply {
            this.addDelegates(*delegates)
        }

        fun bind(item: HorizontalListWithTitleBlock) {
            with(item) {
                // A null title hides the title view, and a non-null one sets its text and shows
                // it.
                title?.let {
                    this@HorizontalScrollViewHolder.title.text = it
                    this@HorizontalScrollViewHolder.title.setVisible()
                } ?: this@HorizontalScrollViewHolder.title.setGone()
                // Clearing before adding keeps rows from a previously bound block out of the
                // recycled holder.
                recyclerAdapter.clear()
                recyclerAdapter.addAll(data)
            }
        }

        // This init block follows the property declarations, so recycler and recyclerAdapter are
        // already assigned when it runs.
        init {
            recycler.addItemDecoration(decorator)
            recycler.adapter = recyclerAdapter
            recycler.isNestedScrollingEnabled = false
            LinearSnapHelper().attachToRecyclerView(recycler)
            recycler.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        }
    }

    companion object {
        const val TAG = "HorizontalScrollWithTitleDelegate"
    }
}
