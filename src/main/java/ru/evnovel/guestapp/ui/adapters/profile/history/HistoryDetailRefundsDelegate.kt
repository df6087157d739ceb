/*
 * Renders a refund entry in a history detail list: the delegate claims every RefundItem, inflates
 * one row layout into an ItemViewHolder, and on bind fills a money block and a bonus block. Both
 * amounts go through the getAsMoney formatter supplied by the caller, so currency formatting stays
 * outside this class.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.extensions.handleVisibility
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.plazius.history.items.RefundItem

import kotlinx.android.synthetic.main.item_activity_history_detail_refunds_x.view.*

import ru.evnovel.meyramgroup.R

class HistoryDetailRefundsDelegate(
    private val getAsMoney: (amount: Int, currency: CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is RefundItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_activity_history_detail_refunds_x, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because isForViewType admits only RefundItem at this position.
        val item = items[position] as RefundItem
        with(holder.itemView) {
            // handleVisibility gets the refund sum and two lambdas; the first receives the amount
            // as an Int to format, and the second does nothing.
            this.item_activity_history_detail_refunds_money_container.handleVisibility(item.refundSum, {
                this.item_activity_history_detail_refunds_money_sum.text = getAsMoney(it, item.currency)
            }, {})

            // The bonus refund is formatted with the same item currency as the money refund.
            this.item_activity_history_detail_refunds_evnovel_bonuses_container.handleVisibility(item.bonusRefund, {
                this.item_activity_history_detail_refunds_evnovel_bonuses_sum.text = getAsMoney(it, item.currency)
            }, {})
        }
    }
}
