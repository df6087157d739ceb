/*
 * Renders each TitleItem in a mixed DisplayableItem list as a single text header row. The delegate
 * claims positions holding a TitleItem, inflates item_favorites_title into a TitleViewHolder, and
 * on bind casts both item and holder before copying the item's text into the view.
 */
package ru.evnovel.guestapp.ui.adapters.favorites_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.active_search.TitleItem
import ru.evnovel.meyramgroup.R

class FavoritesTitleDelegate : AdapterDelegate<DisplayableItem>() {
    /**
     * Only positions whose item is a TitleItem are routed here, and the unchecked casts in
     * onBindViewHolder rely on this check.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is TitleItem

    inner class TitleViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Looked up once per holder, so each bind only sets the text.
         */
        private val name = view.findViewById<TextView>(R.id.favorites_title)

        fun bind(item: TitleItem) {
            name.text = item.text
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false gives the root its layout params while leaving
        // RecyclerView to attach the view itself.
        return TitleViewHolder(
            layoutInflater.inflate(R.layout.item_favorites_title, parent, false)
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Uses the supplied bind position to look up the item.
        val item = items[position] as TitleItem
        (holder as TitleViewHolder).bind(item)
    }

    /**
     * The cast means every holder handed to this delegate must be a BaseViewHolder; the holder's
     * own recycle hook runs before the base delegate's.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
        super.onViewRecycled(holder)
    }
}
