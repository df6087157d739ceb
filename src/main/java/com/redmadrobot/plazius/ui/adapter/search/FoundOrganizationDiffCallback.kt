/*
 * Compares two snapshots of displayable items for DiffUtil, tracking identity only for
 * FoundOrganization entries. areItemsTheSame pairs rows when both are FoundOrganization with an
 * equal id. areContentsTheSame then uses equals to decide whether a paired row needs rebinding.
 */
package com.redmadrobot.plazius.ui.adapter.search

import androidx.recyclerview.widget.DiffUtil

import com.redmadrobot.evnovel.model.app.search.FoundOrganization
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

/**
 * Helper diff callback for [FoundOrganization]
 */
class FoundOrganizationDiffCallback(
    private val oldItems: List<DisplayableItem>,
    private val newItems: List<DisplayableItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems[oldPosition]
        val newItem = newItems[newPosition]
        // Items of any other type never match, so DiffUtil treats them as removed and inserted
        // rather than moved or changed, even when two such items are equal.
        return oldItem is FoundOrganization &&
                newItem is FoundOrganization &&
                oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame accepted, so the result rests on
        // FoundOrganization's equals.
        return oldItems[oldPosition] == newItems[newPosition]
    }
}
