/*
 * Diffs split-order lists, matching rows by itemId and comparing content with equals. Every
 * element is cast to SlitOrderListItem, so any other DisplayableItem in either list throws
 * ClassCastException during the diff.
 */
package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.app.split_order.SlitOrderListItem
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class SplitOrderItemsDiffCallback(
        private val oldItems: List<DisplayableItem>,
        private val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition] as SlitOrderListItem
        val new = newItems[newItemPosition] as SlitOrderListItem
        return new.itemId == old.itemId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition] as SlitOrderListItem
        val new = newItems[newItemPosition] as SlitOrderListItem
        // Relies on equals of SlitOrderListItem; for a data class this compares every constructor
        // property.
        return old == new
    }

}
