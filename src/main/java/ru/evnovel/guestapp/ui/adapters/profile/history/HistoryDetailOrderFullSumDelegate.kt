/*
 * Renders the total-sum row of an order's history detail list for OrderFullSumItem entries. It
 * reuses the order-item view ids for name and price. The name gets a fixed total label, and the
 * price gets the caller's getAsMoney applied to the item's fullSum and currency.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.plazius.history.items.OrderFullSumItem

import ru.evnovel.meyramgroup.R

/**
 * Money formatting is left to getAsMoney, which takes the sum as an Int together with the
 * currency.
 */
class HistoryDetailOrderFullSumDelegate(
    private val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is OrderFullSumItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(layoutInflater.inflate(R.layout.item_activity_history_detail_full_sum_x, parent, false))
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as OrderFullSumItem
        holder.itemView.apply {
            // Both text views are written on every bind, so a recycled row never shows an earlier
            // sum or label.
            findViewById<TextView>(ViewIds.id.item_activity_history_detail_order_item_price).text =
                getAsMoney(item.fullSum, item.currency)
            findViewById<TextView>(ViewIds.id.item_activity_history_detail_order_item_name).text =
                context.getString(R.string.history_details_total_sum_label)
        }
    }

}
