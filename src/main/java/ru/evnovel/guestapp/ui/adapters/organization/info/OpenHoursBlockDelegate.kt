/*
 * Adapter delegate for OpenHoursBlock items: it matches them by type, inflates
 * item_place_tab_open_hours into an OpenHoursBlockViewHolder and passes the block to that holder's
 * bind.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.model.organization.OpenHoursBlock
import ru.evnovel.meyramgroup.R

class OpenHoursBlockDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is OpenHoursBlock
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        OpenHoursBlockViewHolder(
            layoutInflater.inflate(
                R.layout.item_place_tab_open_hours,
                parent,
                false
            )
        )

    /**
     * Payloads are ignored, so partial updates still go through a full bind; the casts rely on
     * isForViewType having matched this position.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as OpenHoursBlockViewHolder).bind(items[position] as OpenHoursBlock)
    }
}
