/*
 * Tells DiffUtil which reservation history rows are the same row and whether their content
 * changed. A header matches another header only when both have the same isActive flag. A
 * reservation row matches another reservation row only when both have the same reservation id, and
 * a header never matches a reservation row. The content check uses equals, so any field change
 * rebinds the row.
 */
package ru.evnovel.guestapp.ui.adapters.profile.reservation

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.adapter.BaseDiffCallback

import ru.evnovel.guestapp.ui.model.profile.reservation.ReservationHistoryData

class ReservedPlaceItemDiffUtilsCallback(
    oldItems: List<AdapterItem<ReservationHistoryData>>,
    newItems: List<AdapterItem<ReservationHistoryData>>
) : BaseDiffCallback<ReservationHistoryData>(oldItems, newItems) {

    override fun sameItems(
        oldItem: ReservationHistoryData?,
        newItem: ReservationHistoryData?
    ): Boolean = isHeaderSame(oldItem, newItem) || isItemSame(
        oldItem,
        newItem
    )

    private fun isHeaderSame(oldItem: ReservationHistoryData?, newItem: ReservationHistoryData?) =
        oldItem is ReservationHistoryData.ReservationHistoryHeader && newItem is ReservationHistoryData.ReservationHistoryHeader &&
                oldItem.isActive == newItem.isActive

    private fun isItemSame(oldItem: ReservationHistoryData?, newItem: ReservationHistoryData?) =
        oldItem is ReservationHistoryData.ReservationHistoryItem && newItem is ReservationHistoryData.ReservationHistoryItem &&
                oldItem.reservation.id == newItem.reservation.id

    /**
     * This relies on the equals of ReservationHistoryData. Two nulls compare equal.
     */
    override fun sameContent(
        oldItem: ReservationHistoryData?,
        newItem: ReservationHistoryData?
    ): Boolean = oldItem == newItem
}
