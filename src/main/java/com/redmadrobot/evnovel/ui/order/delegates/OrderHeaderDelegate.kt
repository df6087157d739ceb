/*
 * Provides a static header row for DividerItem entries. It inflates the order header layout into
 * an ItemViewHolder and never binds item data into it.
 */
package com.redmadrobot.evnovel.ui.order.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ui.placeholder.DividerItem
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class OrderHeaderDelegate : AdapterDelegate<DisplayableItem>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = ItemViewHolder(
        layoutInflater.inflate(R.layout.item_x_order_header, parent, false)
    )

    /**
     * There is nothing to bind because the layout holds no item data; payloads are ignored.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = Unit

    /**
     * Matches only DividerItem, so every DividerItem in the list is drawn with this header layout.
     */
    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int
    ): Boolean = items[position] is DividerItem
}
