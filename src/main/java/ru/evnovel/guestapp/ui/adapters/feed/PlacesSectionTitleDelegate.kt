/*
 * Renders a places section heading in a delegated RecyclerView list. isForViewType claims only
 * PlacesTitleItem entries, onCreateViewHolder inflates the title layout, and onBindViewHolder
 * copies the item's title into the holder's TextView.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.model.feed.PlacesTitleItem
import ru.evnovel.meyramgroup.R

class PlacesSectionTitleDelegate : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(
            items: List<DisplayableItem>,
            position: Int
    ): Boolean {
        return items[position] is PlacesTitleItem
    }

    override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false gives the view its layout params from the
        // RecyclerView and leaves attaching it to the RecyclerView.
        val view = layoutInflater.inflate(R.layout.item_feed_places_section_title, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
            items: List<DisplayableItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        val item = items[position] as PlacesTitleItem
        (holder as? ViewHolder)?.run {
            title.text = item.title
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(ViewIds.feed_places_section_title)
    }
}
