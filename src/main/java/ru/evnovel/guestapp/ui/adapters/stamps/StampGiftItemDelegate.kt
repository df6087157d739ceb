/*
 * Adapter delegate for gift cells in the stamp grid. It claims every gift element, inflates the
 * gift layout and sends a click on the whole cell to the callback passed in at construction.
 * Binding only sets that listener, so all visible content of the cell comes from the layout
 * itself.
 */
package ru.evnovel.guestapp.ui.adapters.stamps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui_data.stamps.StampsGiftGridElement
import ru.evnovel.meyramgroup.R

internal class StampGiftItemDelegate(
    private val onGiftClick: (StampsGiftGridElement) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is StampsGiftGridElement

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = ViewHolder(
        layoutInflater.inflate(R.layout.item_stamp_gift, parent, false)
    )

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Relies on this delegate having claimed the position in isForViewType; any other item
        // type here would throw ClassCastException.
        val item = items[position] as StampsGiftGridElement
        (holder as ViewHolder).bind(item)
    }

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: StampsGiftGridElement) {
            // The listener is replaced on each bind, so a recycled holder reports the item it
            // currently shows, not the one it showed before.
            itemView.setOnClickListener {
                onGiftClick.invoke(item)
            }
        }
    }
}
