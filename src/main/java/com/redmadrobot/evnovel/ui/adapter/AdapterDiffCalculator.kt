package com.redmadrobot.evnovel.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

/**
 * Pairs a new list with the diff that turns the old list into it, for adapters that apply both
 * together. Nested horizontal lists start from an empty old list, so their first diff is all
 * inserts.
 */
object AdapterDiffCalculator {

    /**
     * Items are compared with DisplayableItemDiffCallback.
     */
    fun calculate(
        oldList: List<DisplayableItem>,
        newList: List<DisplayableItem>
    ): DataDiffResult<List<DisplayableItem>> =
        calculateWithCallback(oldList, newList) { old, new -> DisplayableItemDiffCallback(old, new) }

    /**
     * Items are compared with the callback [differ] builds for the two lists.
     */
    fun calculateWithCallback(
        oldList: List<DisplayableItem>,
        newList: List<DisplayableItem>,
        differ: (oldList: List<DisplayableItem>, newList: List<DisplayableItem>) -> DiffUtil.Callback
    ): DataDiffResult<List<DisplayableItem>> =
        DataDiffResult(newList, DiffUtil.calculateDiff(differ(oldList, newList)))
}
