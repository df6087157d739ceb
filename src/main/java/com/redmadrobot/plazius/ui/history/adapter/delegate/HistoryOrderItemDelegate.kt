/*
 * Binds one ordered position in an order's history details: its name, a price and a quantity
 * label. The price is item.totalPrice, formatted by the injected getAsMoney in the item's
 * currency. It claims OrderItemWithCurrency items and inflates the order item layout, which
 * HistoryTotalSumDelegate also inflates.
 */
package com.redmadrobot.plazius.ui.history.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrderItemWithCurrency
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class HistoryOrderItemDelegate(private val getAsMoney: (Int, CurrencyInfo) -> String) :
        AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is OrderItemWithCurrency
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_activity_history_detail_order_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as OrderItemWithCurrency
        holder.itemView.apply {
            findViewById<TextView>(ViewIds.item_activity_history_detail_order_item_name)
                    .text = item.item.name
            findViewById<TextView>(ViewIds.item_activity_history_detail_order_item_price)
                    .text = getAsMoney(item.item.totalPrice, item.currency)

            // Quantity is a Double compared exactly with 1.0. A quantity of 2.0 or 0.5 gets the
            // multiplier string filled with DimenUtils.formatQuantity, while exactly 1.0 shows no
            // count.
            if (item.item.quantity != 1.0) {
                findViewById<TextView>(ViewIds.item_activity_history_detail_order_item_count)
                        .text = String.format(context.getString(R.string.all_x_multiplier),
                        DimenUtils.formatQuantity(item.item.quantity))
            } else {
                // Holders are reused, so the count text is cleared here; otherwise a multiplier
                // from an earlier item would stay on screen.
                findViewById<TextView>(ViewIds.item_activity_history_detail_order_item_count)
                        .text = ""
            }
        }
    }
}
