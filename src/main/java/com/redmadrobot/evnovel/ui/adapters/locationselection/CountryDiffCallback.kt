/*
 * Compares two lists of country selection items: entries are the same item when their country ids
 * match, and count as unchanged only when the whole wrapper items are equal by equals.
 */
package com.redmadrobot.evnovel.ui.adapters.locationselection

import com.redmadrobot.plazius.selection.items.CountrySelectionWrapperItem
import com.redmadrobot.evnovel.ui.adapter.ListDiffCallback

class CountryDiffCallback(
    oldItems: List<CountrySelectionWrapperItem>,
    newItems: List<CountrySelectionWrapperItem>
) : ListDiffCallback<CountrySelectionWrapperItem>(oldItems, newItems) {
    override fun isSameItem(
        newItem: CountrySelectionWrapperItem,
        oldItem: CountrySelectionWrapperItem
    ): Boolean = oldItem.country.id == newItem.country.id

    override fun isSameContent(
        newItem: CountrySelectionWrapperItem,
        oldItem: CountrySelectionWrapperItem
    ): Boolean = oldItem == newItem
}
