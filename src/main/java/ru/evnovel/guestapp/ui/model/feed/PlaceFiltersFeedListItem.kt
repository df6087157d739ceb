/*
 * A titled horizontal row of place filter entries whose equality depends only on the filters it
 * holds.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

data class PlaceFiltersFeedListItem(
        val title: String,
        override val items: DataDiffResult<List<DisplayableItem>>
) : HorizontalItems(items) {
    /**
     * The title is ignored: rows match only when their lists have the same size and each position
     * holds a PlaceFilterListItem on both sides with equal filters, so [A, B] against [A, C]
     * returns false at index 1.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PlaceFiltersFeedListItem) {
            val new = other.items.data
            val old = items.data
            return if (new.size == old.size) {
                for (i in old.indices) {
                    if (old[i] !is PlaceFilterListItem || new[i] !is PlaceFilterListItem) return false
                    val newItem = new[i] as PlaceFilterListItem
                    val oldItem = old[i] as PlaceFilterListItem
                    if (oldItem.filter != newItem.filter) return false
                }
                true
            } else false
        }
        return false
    }
}
