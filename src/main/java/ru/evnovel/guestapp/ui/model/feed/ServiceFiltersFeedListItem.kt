/*
 * A horizontal row of service entries whose equality compares the entries position by position.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

data class ServiceFiltersFeedListItem(override val items: DataDiffResult<List<DisplayableItem>>) :
        HorizontalItems(items) {
    /**
     * When either side of a pair isn't a ServiceFilterListItem, the pair falls back to its own
     * equals; filter pairs are compared by title only, so a changed count or changed tags still
     * count as equal, while lists of different sizes never do.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ServiceFiltersFeedListItem) {
            val new = other.items.data
            val old = items.data
            return if (new.size == old.size) {
                for (i in old.indices) {
                    if (old[i] !is ServiceFilterListItem || new[i] !is ServiceFilterListItem) {
                        if (old[i] != new[i]) return false
                        continue
                    }
                    val newItem = new[i] as ServiceFilterListItem
                    val oldItem = old[i] as ServiceFilterListItem
                    if (oldItem.title != newItem.title) return false
                }
                true
            } else false
        }
        return false
    }
}
