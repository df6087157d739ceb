/*
 * Diffs lists of AdapterItem wrappers in which real items share the list with loader, error and
 * other service rows. Rows are first compared by view type. Only ITEM rows reach the subclass
 * hooks sameItems and sameContent; every other type is settled here.
 */
package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.AdapterItem

abstract class BaseDiffCallback<T>(private val oldItems: List<AdapterItem<T>>,
                                   private val newItems: List<AdapterItem<T>>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        if (oldItem.type != newItem.type) {
            return false
        }
        // LOADER_PREV never matches, even another LOADER_PREV, so DiffUtil always removes and
        // reinserts it.
        if (oldItem.type == AdapterItem.ViewType.LOADER_PREV) {
            return false
        }
        // Any other service type counts as one row per type, so two rows of the same such type are
        // treated as the same row.
        if (oldItem.type != AdapterItem.ViewType.ITEM) {
            return true
        }
        return sameItems(oldItem.item, newItem.item)
    }

    abstract fun sameItems(oldItem: T?, newItem: T?): Boolean

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return if (oldItem.type != newItem.type) {
            false
        } else when (oldItem.type) {
            AdapterItem.ViewType.LOADER_PREV -> false
            // Treated as changed on every diff, so the row is always rebound.
            AdapterItem.ViewType.ERROR_NEXT -> false
            AdapterItem.ViewType.ITEM -> sameContent(oldItem.item, newItem.item)
            else -> !oldItem.changed
        }
    }

    abstract fun sameContent(oldItem: T?, newItem: T?): Boolean
}
