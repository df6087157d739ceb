/*
 * Fills the footer row of a history detail screen with delivery or pre-order details. Every
 * HistoryItemBase position is claimed and the footer layout is inflated for it. Binding then
 * branches on the concrete type: delivery orders get an address and an optional comment, and
 * pre-orders get only an address. HistoryItemBase values of other types are claimed but receive no
 * binding here.
 */
package com.redmadrobot.plazius.ui.history.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.handleVisibility
import com.redmadrobot.evnovel.model.app.hisotry.DeliveryOrderInfo
import com.redmadrobot.evnovel.model.app.hisotry.PreOrderInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.plazius.history.items.DeliveryOrderItem
import com.redmadrobot.plazius.history.items.HistoryItemBase
import com.redmadrobot.plazius.history.items.PreOrderItem
import ru.evnovel.meyramgroup.R

class FooterDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        // The match is on the base type, so this delegate covers every history item subtype at
        // that position.
        return items[position] is HistoryItemBase
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(
            inflater.inflate(
                R.layout.item_activity_history_detail_footer,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        with(items[position]) {
            // Payloads are ignored, so each bind rewrites the fields from the info object carried
            // by the item.
            if (this is DeliveryOrderItem)
                bindDeliveryInfo(this.deliveryOrderInfo, holder)
            else if (this is PreOrderItem)
                bindPreOrderInfo(this.preOrderInfo, holder)
        }
    }

    private fun bindDeliveryInfo(item: DeliveryOrderInfo, holder: RecyclerView.ViewHolder) {
        with(holder.itemView) {
            findViewById<TextView>(ViewIds.item_activity_history_detail_footer_address)
                .text = item.address
            // The comment view is passed to handleVisibility with the optional description and a
            // block that writes it; the block looks the same view up again by id.
            findViewById<TextView>(ViewIds.item_activity_history_detail_footer_comment)
                .handleVisibility(
                    item.description,
                    { comment ->
                        findViewById<TextView>(ViewIds.item_activity_history_detail_footer_comment).text = comment
                    }
                )
        }
    }

    private fun bindPreOrderInfo(item: PreOrderInfo, holder: RecyclerView.ViewHolder) {
        holder.itemView.apply {
            // Only the address is written here; the comment view is left as inflated or as last
            // bound.
            findViewById<TextView>(ViewIds.item_activity_history_detail_footer_address)
                .text = item.address
        }
    }
}
