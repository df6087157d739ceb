/*
 * Binds the footer row of an order history detail. A delivery order shows its address and an
 * optional comment, and a pre-order shows only its address. isForViewType accepts any
 * HistoryItemBase, and onBindViewHolder picks the binder by the item's subtype.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.R as EvnovelR
import com.redmadrobot.evnovel.extensions.handleVisibility
import com.redmadrobot.plazius.history.items.DeliveryOrderItem
import com.redmadrobot.plazius.history.items.HistoryItemBase
import com.redmadrobot.plazius.history.items.PreOrderItem
import com.redmadrobot.evnovel.model.app.hisotry.DeliveryOrderInfo
import com.redmadrobot.evnovel.model.app.hisotry.PreOrderInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class HistoryDetailFooterDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is HistoryItemBase

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        ItemViewHolder(layoutInflater.inflate(R.layout.item_activity_history_detail_footer_x, parent, false))

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // This when is a statement with no else branch, so subtypes other than DeliveryOrderItem
        // and PreOrderItem run neither binder.
        when(val item = items[position]) {
            is DeliveryOrderItem -> bindDeliveryInfo(item.deliveryOrderInfo, holder)
            is PreOrderItem -> bindPreOrderInfo(item.preOrderInfo, holder)
        }
    }

    private fun bindDeliveryInfo(deliveryOrderInfo: DeliveryOrderInfo,  holder: RecyclerView.ViewHolder) {
        with(holder.itemView) {
            findViewById<TextView>(EvnovelR.id.item_activity_history_detail_footer_address).apply {
                text = deliveryOrderInfo.address
            }
            findViewById<TextView>(EvnovelR.id.item_activity_history_detail_footer_comment).apply {
                // The comment view is passed to handleVisibility with the order's description.
                // Inside the block, findViewById is called on that same TextView, which matches
                // its own id, and the description is set as its text.
                handleVisibility(deliveryOrderInfo.description, {
                    findViewById<TextView>(EvnovelR.id.item_activity_history_detail_footer_comment).apply {
                        text = it
                    }
                })
            }
        }
    }

    private fun bindPreOrderInfo(preOrderInfo: PreOrderInfo,  holder: RecyclerView.ViewHolder) {
        with(holder.itemView) {
            // Pre-orders fill only the address, and this path does not set the comment view's
            // visibility or text.
            findViewById<TextView>(EvnovelR.id.item_activity_history_detail_footer_address).apply {
                text = preOrderInfo.address
            }
        }
    }
}
