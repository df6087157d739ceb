/*
 * Renders the feed's change-city row. isForViewType claims ChangeCityFeedListItem entries,
 * onCreateViewHolder inflates the row layout into a ViewHolder, and onBindViewHolder fills it. The
 * one click callback given to the constructor is passed down to the holder on each bind, so every
 * row from this delegate shares it.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.model.feed.ChangeCityFeedListItem
import ru.evnovel.meyramgroup.R

class ChangeCityDelegate(
    private val onClickListener: () -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ChangeCityFeedListItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): 
            RecyclerView.ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_feed_change_city_layout, parent, false))
    }

    /**
     * Both casts are safe casts, so an item or holder of another type is skipped without binding
     * rather than throwing. Payloads are not read, so every bind sets the whole row.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        (items[position] as? ChangeCityFeedListItem)?.let { item ->
            (holder as? ViewHolder)?.bind(item, onClickListener)
        }
    }

    inner class ViewHolder(val view: View) : BaseViewHolder(view) {
        private val title: TextView = view.findViewById(ViewIds.change_city_title)
        private val button: Button = view.findViewById<MaterialButton>(ViewIds.change_city_button)

        fun bind(item: ChangeCityFeedListItem, onClickListener: () -> Unit) {
            // The city name is inserted into the formatted title string on every bind, so a
            // recycled holder shows the city of the item now bound.
            title.text = view.context.getString(R.string.feed_change_city_title, item.city.name)
            button.setOnClickListener {
                onClickListener()
            }
        }
    }
}
