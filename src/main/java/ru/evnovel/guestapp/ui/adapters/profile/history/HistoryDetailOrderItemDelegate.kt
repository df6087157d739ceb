/*
 * Renders one ordered position in the history detail list for OrderItemWithCurrency entries: its
 * name, its total price formatted by the caller's getAsMoney, and a multiplier text when the
 * quantity is not one. Each bind overwrites all three text views, so a holder carries nothing over
 * between items.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrderItemWithCurrency
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder

import ru.evnovel.meyramgroup.R

/**
 * getAsMoney receives the item's totalPrice, not a unit price, together with the wrapper's
 * currency.
 */
class HistoryDetailOrderItemDelegate(
    private val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is OrderItemWithCurrency
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(
            layoutInflater.inflate(
                R.layout.item_activity_history_detail_order_item_x,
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
        // The wrapper pairs an order item with its currency. Name, price and quantity come from
        // item.item.
        val item = (items[position] as OrderItemWithCurrency)
        holder.itemView.apply {
            findViewById<TextView>(ViewIds.id.item_activity_history_detail_order_item_name).text =
                item.item.name

            // The Int totalPrice is passed straight to getAsMoney. This delegate does no rounding
            // or currency handling of its own.
            findViewById<TextView>(ViewIds.id.item_activity_history_detail_order_item_price).text =
                getAsMoney(item.item.totalPrice, item.currency)

            // Exact comparison with 1.0: a quantity of exactly one shows no multiplier, and 2.0
            // shows the template filled with the formatted quantity. When the quantity is one the
            // count text is cleared, so a recycled view keeps no earlier value.
            if (item.item.quantity != 1.0) {
                // all_x_multiplier serves as the format pattern, and its argument is the quantity
                // formatted by DimenUtils.formatQuantity. String.format here applies the default
                // locale.
                findViewById<TextView>(ViewIds.id.item_activity_history_detail_order_item_count).text =
                    String.format(
                        context.getString(R.string.all_x_multiplier),
                        DimenUtils.formatQuantity(item.item.quantity)
                    )
            } else {
                findViewById<TextView>(ViewIds.id.item_activity_history_detail_order_item_count).text = ""
            }
        }
    }

}
