/*
 * Compares old and new search result lists for DiffUtil so that a RecyclerView updates only the
 * rows that changed. Identity depends on the old item's type: titles and suggestions need full
 * equality, places need the same afishaId, and tags need the same id. Contents are then compared
 * by equality of the two items.
 */
package ru.evnovel.guestapp.ui.adapters.diff

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.active_search.ShortPlaceItem
import ru.evnovel.guestapp.model.active_search.SuggestItem
import ru.evnovel.guestapp.model.active_search.TagItem
import ru.evnovel.guestapp.model.active_search.TitleItem

class ActiveSearchDiffUtilsCallback(val oldItems: List<DisplayableItem>, val newItems: List<DisplayableItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        if (oldItem is TitleItem) return oldItem == newItem

        if (oldItem is SuggestItem) return oldItem == newItem

        if (oldItem is ShortPlaceItem) {
            val oldAfishaId = oldItem.afishaId
            val newAfishaId = (newItem as? ShortPlaceItem)?.afishaId
            return oldAfishaId == newAfishaId
        }
        if (oldItem is TagItem) {
            val oldId = oldItem.id
            val newId = (newItem as? TagItem)?.id
            return oldId == newId
        }

        // An old item of any other type is never treated as the same item, so DiffUtil reports it
        // as removed and a new one as inserted.
        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newItems[newItemPosition] == oldItems[oldItemPosition]
}
