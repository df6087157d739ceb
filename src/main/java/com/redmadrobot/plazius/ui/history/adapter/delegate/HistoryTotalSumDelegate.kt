/*
 * Binds the row that shows an order's full sum in the history details, for
 * HistoryOrderFullSumWithCurrency items. It inflates the same layout as HistoryOrderItemDelegate
 * but fills only the name and price views. The total therefore looks like an order line whose name
 * is the total-sum label.
 */
package com.redmadrobot.plazius.ui.history.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.plazius.history.items.OrderFullSumItem as HistoryOrderFullSumWithCurrency
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class HistoryTotalSumDelegate(private val getAsMoney: (Int, CurrencyInfo) -> String) :
        AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is HistoryOrderFullSumWithCurrency
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_activity_history_detail_order_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as HistoryOrderFullSumWithCurrency
        holder.itemView.apply {
            // The amount is fullSum passed through getAsMoney with the item's currency. The shared
            // layout's count view is not written in this bind.
            findViewById<TextView>(ViewIds.item_activity_history_detail_order_item_price)
                    .text = getAsMoney(item.fullSum, item.currency)
            findViewById<TextView>(ViewIds.item_activity_history_detail_order_item_name)
                    .text = context.getString(R.string.history_details_total_sum_label)
        }
    }
}
