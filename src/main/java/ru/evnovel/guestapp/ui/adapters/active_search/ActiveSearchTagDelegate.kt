/*
 * Lets a list adapter built from delegates show TagItem entries: it claims positions that hold a
 * TagItem, inflates item_active_search_tag for each new row and binds the item to a TagViewHolder
 * along with the tap callback given to the constructor.
 */
package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.active_search.TagItem
import ru.evnovel.meyramgroup.R

/**
 * onTagClick is handed to the holder on every bind, so one callback serves all tag rows.
 */
class ActiveSearchTagDelegate(private val onTagClick: (tagItem: TagItem) -> Unit): AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is TagItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_active_search_tag, parent, false)
        return TagViewHolder(view)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
        // Reads by the position argument, and casts because
        // isForViewType only accepts TagItem here.
        val item = items[position] as TagItem
        (holder as TagViewHolder).bind(item, onTagClick)
    }

    /**
     * The cast holds for holders this delegate creates, since TagViewHolder extends
     * BaseViewHolder; the holder's own cleanup runs before the base delegate's.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
        super.onViewRecycled(holder)
    }
}
