/*
 * Supplies the row for SpacerItem entries in a delegate-based list. It inflates the border layout
 * into a plain ItemViewHolder and puts no item data into it.
 */
package com.redmadrobot.evnovel.ui.order.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ui.placeholder.SpacerItem
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class BorderViewDelegate : AdapterDelegate<DisplayableItem>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = ItemViewHolder(
        layoutInflater.inflate(
            R.layout.item_border_view, parent, false
        )
    )

    /**
     * Left empty because the inflated layout shows nothing item-specific; payloads are ignored as
     * well.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = Unit

    /**
     * Claims a position only when the item there is a SpacerItem.
     */
    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int
    ): Boolean = items[position] is SpacerItem
}
