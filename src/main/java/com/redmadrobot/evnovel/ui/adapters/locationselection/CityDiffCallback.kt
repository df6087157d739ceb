/*
 * Compares two lists of city selection items: entries are the same item when their city ids match,
 * and count as unchanged only when the whole wrapper items are equal by equals.
 */
package com.redmadrobot.evnovel.ui.adapters.locationselection

import com.redmadrobot.plazius.selection.items.CitySelectionWrapperItem
import com.redmadrobot.evnovel.ui.adapter.ListDiffCallback

class CityDiffCallback(
    oldItems: List<CitySelectionWrapperItem>,
    newItems: List<CitySelectionWrapperItem>
) : ListDiffCallback<CitySelectionWrapperItem>(oldItems, newItems) {
    override fun isSameItem(
        newItem: CitySelectionWrapperItem,
        oldItem: CitySelectionWrapperItem
    ): Boolean = oldItem.city.id == newItem.city.id

    override fun isSameContent(
        newItem: CitySelectionWrapperItem,
        oldItem: CitySelectionWrapperItem
    ): Boolean = oldItem == newItem
}
