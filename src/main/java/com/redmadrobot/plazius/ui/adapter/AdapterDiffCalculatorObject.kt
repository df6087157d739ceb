/*
 * Gives the split order screen one named entry per list kind, each forwarding the old and new
 * lists, nulls included, to a package-level diff function and returning its result unchanged.
 */
package com.redmadrobot.plazius.ui.adapter

import com.redmadrobot.evnovel.model.app.split_order.SlitOrderListItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderParticipantListItem
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

/**
 * The split order screen's three lists, each paired with its diff against the list shown before
 * (see the functions of AdapterDiffCalculator.kt).
 */
object AdapterDiffCalculator {

    fun calculateParticipantsDiff(
        oldList: List<SplitOrderParticipantListItem>?,
        newList: List<SplitOrderParticipantListItem>?
    ): DataDiffResult<List<SplitOrderParticipantListItem>> = calculateDiff(oldList, newList)

    /**
     * Order rows go through their own function, calculateSplitOrderDiff, rather than
     * calculateDiff.
     */
    fun calculateOrdersDiff(
        oldList: List<SlitOrderListItem>?,
        newList: List<SlitOrderListItem>?
    ): DataDiffResult<List<SlitOrderListItem>> = calculateSplitOrderDiff(oldList, newList)

    /**
     * The full package path is needed: inside the object the plain name would resolve to this
     * member itself and recurse without end.
     */
    fun calculateUserChosenDiff(
        oldList: List<DisplayableItem>?,
        newList: List<DisplayableItem>?
    ): DataDiffResult<List<DisplayableItem>> =
        com.redmadrobot.plazius.ui.adapter.calculateUserChosenDiff(oldList, newList)
}
