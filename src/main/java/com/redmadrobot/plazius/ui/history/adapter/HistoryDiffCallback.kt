/*
 * Tells DiffUtil when two history rows are the same entry and when their contents match, for
 * HistoryAdapter.changeItems.
 */
package com.redmadrobot.plazius.ui.history.adapter

import com.redmadrobot.plazius.ui.adapter.BaseDiffCallback
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.ui.history.adapter2.HistoryAdapterItem

class HistoryDiffCallback(
    oldItems: List<AdapterItem<HistoryAdapterItem>>,
    newItems: List<AdapterItem<HistoryAdapterItem>>
) : BaseDiffCallback<HistoryAdapterItem>(oldItems, newItems) {

    override fun sameItems(oldItem: HistoryAdapterItem?, newItem: HistoryAdapterItem?): Boolean {
        if (oldItem == null || newItem == null) return false
        // Matching view types are treated as the same subclass, which the casts below rely on.
        if (oldItem.viewType != newItem.viewType) return false
        // Date rows match by timestamp in millis; order groups match by the sum of their first
        // order, so two empty groups match because both sides give null.
        return when (oldItem) {
            is HistoryAdapterItem.DateItem -> {
                (oldItem.date.value.millis == (newItem as HistoryAdapterItem.DateItem).date.value.millis)
            }
            is HistoryAdapterItem.OrderGroupItem -> {
                (oldItem.items.firstOrNull()?.sum == (newItem as HistoryAdapterItem.OrderGroupItem).items.firstOrNull()?.sum)
            }
        }
    }

    override fun sameContent(oldItem: HistoryAdapterItem?, newItem: HistoryAdapterItem?): Boolean {
        if (oldItem == null || newItem == null) return false
        if (oldItem.viewType != newItem.viewType) return false
        return when (oldItem) {
            is HistoryAdapterItem.DateItem -> {
                (oldItem.date.value.millis == (newItem as HistoryAdapterItem.DateItem).date.value.millis)
            }
            is HistoryAdapterItem.OrderGroupItem -> {
                // Only the group size and the first element are compared with equals, so [a, b]
                // and [a, c] count as unchanged.
                oldItem.items.size == (newItem as HistoryAdapterItem.OrderGroupItem).items.size
                            && oldItem.items.firstOrNull() == newItem.items.firstOrNull()
            }
        }
    }
}
