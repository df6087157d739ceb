/*
 * Lets a list adapter built from delegates show TitleItem headers: it claims positions holding a
 * TitleItem, inflates item_active_search_title and fills a TitleViewHolder with the item's text.
 * Unlike the tag delegate it takes no callback, so title rows set no click handling.
 */
package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.active_search.TitleItem
import ru.evnovel.meyramgroup.R

class ActiveSearchTitleDelegate: AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is TitleItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_active_search_title, parent, false)
        return TitleViewHolder(view)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
        // Reads by the position argument; the cast holds because
        // isForViewType only matches TitleItem.
        val item = items[position] as TitleItem
        (holder as TitleViewHolder).bind(item)
    }

    /**
     * TitleViewHolder extends BaseViewHolder, so the cast holds for rows this delegate made; the
     * holder's hook runs first, then the base delegate's.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
        super.onViewRecycled(holder)
    }
}
