/*
 * Adapter delegate that claims NetworkBlock items, inflates item_place_tab_network for them and
 * wires the holder's button to the constructor's onClick callback, handing it the item's network.
 * The holder is an inner class so its bind can reach that callback.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.model.organization.NetworkBlock
import ru.evnovel.meyramgroup.R

class NetworkBlockDelegate(private val onClick: (Network) -> Unit) :
    AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is NetworkBlock
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        NetworkBlockViewHolder(
            layoutInflater.inflate(
                R.layout.item_place_tab_network,
                parent,
                false
            )
        )

    /**
     * The casts hold because isForViewType matched a NetworkBlock and onCreateViewHolder built
     * this holder; payloads are ignored, so every bind is a full rebind.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as NetworkBlockViewHolder).bind(items[position] as NetworkBlock)
    }

    inner class NetworkBlockViewHolder(view: View) : BaseViewHolder(view) {

        val button = view.findViewById<TextView>(R.id.place_tab_network_button)

        fun bind(item: NetworkBlock) {
            // Each bind replaces the previous listener, so a recycled holder reports the current
            // item's network.
            button.setOnClickListener { onClick(item.network) }
        }
    }
}
