/*
 * Binds city entries as selectable rows and tracks one selection both by city id and by adapter
 * position, shared by all view holders through the inner class. isForViewType accepts every item
 * and, as a side effect, records the position of the row whose city matches the stored id. That
 * position is found only for rows checked after setSelectedId runs. A click redraws the previously
 * selected row through notifyItemChanged, toggles the tapped city in or out of the selection, and
 * passes the city to the listener.
 */
package com.redmadrobot.evnovel.ui.adapters.locationselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.selection.items.CitySelectionWrapperItem
import ru.evnovel.meyramgroup.R

class CitySelectionAdapterDelegate(
    private val onItemSelectedListener: (city: City) -> Unit,
    private val notifyItemChanged: (Int) -> Unit
) : AdapterDelegate<Any>() {

    /**
     * Both fields use -1 for no selection; selectedPosition is only updated here when a matching
     * id is seen or a row is tapped.
     */
    private var selectedPosition = -1
    private var selectedId = -1

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Every item must be a CitySelectionWrapperItem; any other type throws on this cast.
        val willBindCity = (items[position] as CitySelectionWrapperItem).city
        if (willBindCity.id == this.selectedId) {
            this.selectedPosition = position
        }
        return true
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val v = layoutInflater.inflate(
            R.layout.item_location_selection,
            parent,
            false
        )

        val holder = CityViewHolder(v)

        return holder
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as? CityViewHolder)?.bind(items[position] as CitySelectionWrapperItem)
    }

    /**
     * Null clears the selection by mapping to -1.
     */
    fun setSelectedId(selectedId: Int?) {
        this.selectedId = selectedId ?: -1
    }

    inner class CityViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val nameTV = itemView.findViewById<TextView>(R.id.choose_location_item_text)

        fun bind(item: CitySelectionWrapperItem) {
            val city = item.city
            nameTV.text = city.name
            TextViewCompat.setTextAppearance(nameTV, if (city.isPopular) R.style.B17 else R.style.R17)

            // Recycled rows re-derive their selected look from the shared id, not from stored view
            // state.
            itemView.isSelected = selectedId == city.id

            itemView.setOnClickListener {
                // Only a switch to a different city redraws the old row. For example, with id 5
                // selected at position 2, tapping city 7 notifies position 2 and selects 7.
                // Tapping city 7 again skips the notify and resets the id to -1.
                if (selectedId != city.id) {
                    notifyItemChanged.invoke(selectedPosition)
                }
                selectedPosition = adapterPosition
                selectedId = if (selectedId != city.id) {
                    city.id
                } else {
                    -1
                }
                itemView.isSelected = selectedId == city.id
                onItemSelectedListener(item.city)
            }
        }
    }
}
