/*
 * Adapter delegate that renders every placeholder element in the stamp grid with a fixed
 * placeholder layout. It binds nothing, so a plain ItemViewHolder with no per-item state is
 * enough.
 */
package ru.evnovel.guestapp.ui.adapters.stamps

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder

import ru.evnovel.guestapp.ui_data.stamps.StampsPlaceHolder
import ru.evnovel.meyramgroup.R

class StampPlaceHolderItemDelegate : AdapterDelegate<DisplayableItem>() {

    /**
     * Matches on type alone, so every placeholder gets this layout whatever its contents.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is StampsPlaceHolder

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = ItemViewHolder(
        layoutInflater.inflate(R.layout.item_stamp_placeholder, parent, false)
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
