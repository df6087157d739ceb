/*
 * Adapts DiffUtil.Callback to two item lists so subclasses compare items instead of positions:
 * each position pair is looked up in oldItems and newItems and passed on old first, new second.
 * DiffUtil asks isSameContent only about pairs that isSameItem has already matched.
 */
package com.redmadrobot.evnovel.ui.adapter

import androidx.recyclerview.widget.DiffUtil

abstract class ListDiffCallback<T>(
    private val oldItems: List<T>,
    private val newItems: List<T>
) : DiffUtil.Callback() {

    abstract fun isSameItem(oldItem: T, newItem: T): Boolean
    abstract fun isSameContent(oldItem: T, newItem: T): Boolean

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        isSameItem(oldItems[oldItemPosition], newItems[newItemPosition])

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        isSameContent(oldItems[oldItemPosition], newItems[newItemPosition])
}
