/*
 * Supplies the identity and content rules for ListDiffCallback over split-order user-chosen rows.
 * Chosen items match by itemId, and overall rows match any other overall row. Content equality
 * uses equals. Both hooks take the new item first.
 */
package com.redmadrobot.plazius.ui.adapter

import com.redmadrobot.evnovel.model.app.split_order.SplitOrderUserChosenItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderUserChosenOverallItem
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.ListDiffCallback

class UserChosenItemsDiffCallback(
        oldItems: List<DisplayableItem>, newItems: List<DisplayableItem>) :
        ListDiffCallback<DisplayableItem>(oldItems, newItems) {

    override fun isSameItem(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean =
            when {
                // Two chosen items with equal itemId are one row even if other fields differ;
                // those differences show up through isSameContent.
                newItem is SplitOrderUserChosenItem && oldItem is SplitOrderUserChosenItem ->
                    newItem.itemId == oldItem.itemId
                // Any overall row matches any other overall row, so it is kept as one row and
                // rebound when its totals change.
                newItem is SplitOrderUserChosenOverallItem &&
                        oldItem is SplitOrderUserChosenOverallItem -> true
                else -> false
            }

    override fun isSameContent(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean =
            newItem == oldItem

}
