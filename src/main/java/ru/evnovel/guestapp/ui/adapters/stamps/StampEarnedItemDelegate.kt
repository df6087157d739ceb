/*
 * Adapter delegate that claims grid items which are stamp marks flagged as earned and shows them
 * with a fixed earned-stamp layout. Nothing is bound per item, so every earned mark looks the
 * same.
 */
package ru.evnovel.guestapp.ui.adapters.stamps

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder

import ru.evnovel.guestapp.ui_data.stamps.StampsMarkGridElement
import ru.evnovel.meyramgroup.R

class StampEarnedItemDelegate : AdapterDelegate<DisplayableItem>() {

    /**
     * A non-mark item makes the safe cast yield null, and the elvis fallback turns that into
     * false, which leaves the item to other delegates.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        (items[position] as? StampsMarkGridElement)?.earned ?: false

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = ItemViewHolder(
        layoutInflater.inflate(R.layout.item_stamp_earned, parent, false)
    )

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Static layout, nothing to bind
    }
}
