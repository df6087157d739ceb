/*
 * Binds the refunds row of an order's history details, which has a money refund and a bonus
 * refund, each in its own container. Both amounts are formatted by the injected getAsMoney in the
 * item's currency.
 */
package com.redmadrobot.plazius.ui.history.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.handleVisibility
import com.redmadrobot.plazius.history.items.RefundItem as HistoryDetailsRefundsWithCurrency
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class HistoryRefundsDelegate(private val getAsMoney: (Int, CurrencyInfo) -> String) :
        AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is HistoryDetailsRefundsWithCurrency
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_activity_history_detail_refunds, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as HistoryDetailsRefundsWithCurrency
        holder.itemView.apply {
            // handleVisibility receives the refund sum, a lambda that writes the value passed to
            // it into the sum text, and an empty second lambda. Which lambda runs, and the
            // container's visibility, are left to handleVisibility.
            findViewById<FrameLayout>(ViewIds.item_activity_history_detail_refunds_money_container)
                    .handleVisibility(item.refundSum, {
                        findViewById<TextView>(ViewIds.item_activity_history_detail_refunds_money_sum).text = getAsMoney(it, item.currency)
                    }, {})
            // The bonus refund goes through the same getAsMoney and currency as the money refund,
            // so bonuses are shown as an amount in that currency.
            findViewById<FrameLayout>(ViewIds.item_activity_history_detail_refunds_evnovel_bonuses_container)
                    .handleVisibility(item.bonusRefund, {
                        findViewById<TextView>(ViewIds.item_activity_history_detail_refunds_evnovel_bonuses_sum).text = getAsMoney(it, item.currency)
                    }, {})
        }
    }
}
