/*
 * Matches entries of two tag group list snapshots for DiffUtil. Tags match by id, group titles by
 * title and "more" entries by their group's id. Empty and search field entries match by class
 * alone. Contents are then compared by equality.
 */
package ru.evnovel.guestapp.ui.adapters.diff

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.search.SearchFieldItem
import ru.evnovel.guestapp.model.search.TagGroupMoreItem
import ru.evnovel.guestapp.model.search.TagGroupTitleItem
import ru.evnovel.guestapp.model.tag.PlaceTag
import timber.log.Timber

class TagGroupDiff(
    val oldItems: List<DisplayableItem>,
    val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {

    companion object {
        private const val TAG = "PlaceTabDiff"
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * with makes the old item the receiver, so this in the branches below is the old item,
     * smart-cast to each branch's type.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = with(oldItems[oldItemPosition]) {
        val newItem = newItems[newItemPosition]

        when(this) {
            is EmptyItem -> newItem is EmptyItem
            is PlaceTag -> newItem is PlaceTag && this.id == newItem.id
            is TagGroupTitleItem -> newItem is TagGroupTitleItem && this.title == newItem.title
            is TagGroupMoreItem -> newItem is TagGroupMoreItem && this.group.id == newItem.group.id
            is SearchFieldItem -> newItem is SearchFieldItem
            else -> {
                // An unknown item class is logged and counted as a different item rather than
                // thrown.
                Timber.tag(TAG).e(IllegalStateException("${this::class} is not implemented in diff utils"))
                false
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newItems[newItemPosition] == oldItems[oldItemPosition]
}
