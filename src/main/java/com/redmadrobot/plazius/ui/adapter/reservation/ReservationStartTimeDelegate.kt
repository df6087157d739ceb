/*
 * Renders each ReservationStartTimeItem as a selectable time label and reports taps to the
 * constructor callback. The holder resolves its TextView once when it is created. Every bind
 * overwrites the text, selected state and click listener, so a recycled holder keeps none of the
 * previous item's values.
 */
package com.redmadrobot.plazius.ui.adapter.reservation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.reservation.ReservationStartTimeItem

import ru.evnovel.meyramgroup.R

class ReservationStartTimeDelegate(private val onTimeClickAction: (ReservationStartTimeItem) -> Unit) :
    AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ReservationStartTimeItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(
            R.layout.item_reservation_start_time, parent, false
        )
        // Must stay a StartTimeViewHolder, since onBindViewHolder casts the holder to that type.
        return StartTimeViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val time = items[position] as ReservationStartTimeItem
        // Holds only because onCreateViewHolder returns nothing but StartTimeViewHolder.
        val timeHolder = holder as StartTimeViewHolder
        timeHolder.titleView.apply {
            text = time.getFormattedTime()
            // Sets the view's selected state, which state-list resources in the layout can react
            // to.
            isSelected = time.isSelected
            // The listener captures this bind's item, so a tap reports the time currently shown;
            // rebinding replaces the listener.
            setOnClickListener { onTimeClickAction(time) }
        }
    }

    private class StartTimeViewHolder(root: View) : BaseViewHolder(root) {
        /**
         * The !! makes holder creation fail at once if the layout lacks this id.
         */
        val titleView: TextView = root.findViewById<TextView>(ViewIds.reservation_start_time_title)!!
    }
}
