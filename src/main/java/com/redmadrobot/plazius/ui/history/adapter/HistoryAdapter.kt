/*
 * Shows history entries in a RecyclerView where each entry builds and binds its own view holder.
 * View types come from the wrapped items, and holders are created by the first item of the
 * requested type. changeItems diffs the new list with HistoryDiffCallback before swapping the
 * shared items list.
 */
package com.redmadrobot.plazius.ui.history.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.ui.adapter.BaseItemAdapter
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.evnovel.ui.history.adapter2.HistoryAdapterItem

class HistoryAdapter(
    clickListener: (HistoryAdapterItem) -> Unit,
    loadPrevListener: () -> Unit,
    loadNextListener: () -> Unit
) : BaseItemAdapter<HistoryAdapterItem, BaseItemAdapter.ItemViewHolder>(clickListener, loadPrevListener, loadNextListener) {

    override fun createItemHolder(container: ViewGroup, viewType: Int): ItemViewHolder {
        // Always throws, naming the requested view type.
        throw UnsupportedOperationException("viewType is not defined: $viewType")
    }

    override fun bindItem(
        item: HistoryAdapterItem,
        itemView: View,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder == null) return
        item.bindViewHolder(holder)

        itemView.setOnClickListener {
            clickListener(item)
        }
    }

    override fun changeItems(newValues: List<AdapterItem<HistoryAdapterItem>>) {
        // Diffing runs before the swap so the callback sees the old list; dispatching afterwards
        // lets the notified rows read the new one.
        val diffUtilResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(HistoryDiffCallback(items, newValues))
        items = newValues.toMutableList()
        diffUtilResult.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        // Only ITEM entries take their wrapped item's view type, and their item is assumed
        // non-null; other entry types use the base adapter's type.
        return if (items[position].type == AdapterItem.ViewType.ITEM) {
            items[position].item!!.viewType
        } else {
            super.getItemViewType(position)
        }
    }

    // The holder is created by the first item that has the requested view type
    override fun onCreateCustomViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        return items.firstOrNull {
            it.item?.viewType ?: -1 == viewType
        }
                ?.item?.createViewHolder(parent.context, parent)!!
    }
}
