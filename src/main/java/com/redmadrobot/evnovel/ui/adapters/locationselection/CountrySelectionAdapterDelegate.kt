/*
 * Shows country entries as plain clickable rows that reuse the location row layout. Each row
 * reports only the tapped country's id to the caller. Unlike the city delegate, it keeps no
 * selection state and applies no selected styling, so every row looks alike whatever was chosen
 * before.
 */
package com.redmadrobot.evnovel.ui.adapters.locationselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.app.city_selection.Country
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.selection.items.CountrySelectionWrapperItem
import ru.evnovel.meyramgroup.R

class CountrySelectionAdapterDelegate(
    private val onItemSelectedListener: (Int) -> Unit
) : AdapterDelegate<Any>() {

    /**
     * Claims every position, so the list is expected to hold only CountrySelectionWrapperItem;
     * onBindViewHolder casts each item. A non-country holder is skipped by the safe cast.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = true

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val v = layoutInflater.inflate(
            R.layout.item_location_selection,
            parent,
            false
        )

        val holder = CountryViewHolder(v)

        return holder
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as? CountryViewHolder)?.bind(items[position] as CountrySelectionWrapperItem)
    }

    inner class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val nameTV = itemView.findViewById<TextView>(ViewIds.id.choose_location_item_text)

        fun bind(item: CountrySelectionWrapperItem) {
            val country: Country = item.country
            nameTV.text = country.name
            // The listener is replaced on each bind, so a recycled row reports the id of the
            // country it currently shows.
            itemView.setOnClickListener {
                onItemSelectedListener(country.id)
            }
        }
    }
}
