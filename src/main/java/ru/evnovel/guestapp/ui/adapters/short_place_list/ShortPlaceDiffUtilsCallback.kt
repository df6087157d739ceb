/*
 * Tells RecyclerView's DiffUtil how an old and a new list of displayable items differ. Places
 * count as the same item when their idAfisha matches, and error items never match each other. Any
 * other items match, and all contents are compared, with equals.
 */
package ru.evnovel.guestapp.ui.adapters.short_place_list

import androidx.recyclerview.widget.DiffUtil

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.common.ErrorItem
import ru.evnovel.guestapp.model.place.ShortPlace

class ShortPlaceDiffUtilsCallback(
    val oldItems: List<DisplayableItem>,
    val newItems: List<DisplayableItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldPlace = oldItems[oldItemPosition]
        val newPlace = newItems[newItemPosition]

        return when {
            // Matching on idAfisha alone lets a place whose other fields changed be reported as
            // changed rather than removed and inserted.
            oldPlace is ShortPlace && newPlace is ShortPlace -> oldPlace.idAfisha == newPlace.idAfisha
            // Two error items are never reported as the same item
            oldPlace is ErrorItem && newPlace is ErrorItem -> false
            else -> oldPlace == newPlace
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses equals, so a matched place with any unequal field is redrawn.
        return newItems[newItemPosition] == oldItems[oldItemPosition]
    }
}
