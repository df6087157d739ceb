/*
 * Adapter delegate that claims ServicesBlock items, inflates the services layout into a
 * ServicesViewHolder and binds it with the block's service types and place. The click callback
 * passed in goes to each holder unchanged.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.ui.model.ServiceType
import ru.evnovel.guestapp.ui.model.organization.ServicesBlock
import ru.evnovel.meyramgroup.R

class ServicesBlockDelegate(
    val onClickListener: (ServiceType, Place) -> Unit
) : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is ServicesBlock

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        ServicesViewHolder(
            layoutInflater.inflate(R.layout.item_place_tab_services, parent, false),
            onClickListener
        )

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts hold because isForViewType accepts only ServicesBlock and this delegate
        // creates only ServicesViewHolder. Payloads are ignored, so every bind rebuilds the
        // bubbles in full.
        val block = items[position] as ServicesBlock
        with(holder as ServicesViewHolder) {
            bind(block.serviceTypes, block.place)
        }
    }
}
