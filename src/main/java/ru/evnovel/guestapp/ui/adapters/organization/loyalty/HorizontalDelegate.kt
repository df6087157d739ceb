/*
 * Builds a delegate that shows a HorizontalListBlock as a nested, horizontally scrolling
 * RecyclerView created in code rather than inflated. Each created holder gets its own
 * AsyncListDifferDelegationAdapter built from the shared delegates, plus the shared decoration, a
 * snap helper and a horizontal layout manager. On every bind, the block's data is passed to that
 * inner adapter.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.model.organization.HorizontalListBlock
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter
import ru.evnovel.guestapp.ui.view.recycler.DslListAdapterDelegate

object HorizontalDelegate {

    fun horizontalDelegate(
        decorator: RecyclerView.ItemDecoration,
        vararg delegates: AdapterDelegate<DisplayableItem>
    ): AdapterDelegate<DisplayableItem> = DslListAdapterDelegate(
        -1,
        on = { item, _, _ -> item is HorizontalListBlock },
        layoutInflater = { _, parent, _ ->
            RecyclerView(parent.context).apply {

                // The row fills the parent's width, and its height follows the inner items.
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                )

                // Turning off padding clipping lets items scroll through any padding instead of
                // being cut at its edge.
                clipToPadding = false
            }
        },
        initializerBlock = {

            val view = itemView as RecyclerView
            val recyclerAdapter = AsyncListDifferDelegationAdapter(*delegates)

            view.addItemDecoration(decorator)

            view.adapter = recyclerAdapter
            view.isNestedScrollingEnabled = false
            LinearSnapHelper().attachToRecyclerView(view)
            view.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            bind {
                // The cast relies on the on predicate above, which only accepts
                // HorizontalListBlock.
                recyclerAdapter.setItems((item as HorizontalListBlock).data)
            }
        }
    )
}
