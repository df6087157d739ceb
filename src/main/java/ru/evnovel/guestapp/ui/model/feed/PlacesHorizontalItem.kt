/*
 * A titled horizontal row of places that equals another such row when both hold the same places in
 * the same order.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.place.ShortPlace

data class PlacesHorizontalItem(
        val title: String,
        override val items: DataDiffResult<List<DisplayableItem>>
) : HorizontalItems(items) {
    /**
     * The title is ignored: sizes must match and every position must hold a ShortPlace on both
     * sides with equal idAfisha, so any other item type makes the rows unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PlacesHorizontalItem) {
            val new = other.items.data
            val old = items.data
            return if (new.size == old.size) {
                for (i in old.indices) {
                    if (old[i] !is ShortPlace || new[i] !is ShortPlace) return false
                    val newItem = new[i] as ShortPlace
                    val oldItem = old[i] as ShortPlace
                    if (oldItem.idAfisha != newItem.idAfisha) return false
                }
                true
            } else false
        }
        return false
    }
}
