/*
 * Binds an order summary row in the order history detail list, with the total, a struck-through
 * amount, accrued bonuses and tips. Money values go through the getAsMoney function passed to the
 * constructor, together with the item's currency, while accrued bonuses use CurrencyFormatter with
 * the current locale. The amount, bonus and tips views are each passed to handleVisibility with
 * the value they depend on, and their text is set only inside the block it runs.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.R as EvnovelR
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.evnovel.extensions.handleVisibility
import com.redmadrobot.plazius.history.items.OrderSummaryItem
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class HistoryDetailCheckDelegate(
    private val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is OrderSummaryItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Views are not cached in the holder; onBindViewHolder looks each one up through
        // holder.itemView on every bind.
        return ItemViewHolder(layoutInflater.inflate(R.layout.item_activity_history_detail_check_x, parent, false))
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as OrderSummaryItem
        with(holder.itemView) {
            findViewById<TextView>(EvnovelR.id.item_activity_history_detail_check_total_sum).apply {
                text = getAsMoney(item.fullSum, item.currency)
            }
            findViewById<TextView>(EvnovelR.id.item_activity_history_detail_check_full_sum).apply {
                handleVisibility(item.bonusPayment, {
                    // The strike-through flag is ORed into the existing paint flags, so the
                    // paint's other flags are kept.
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = getAsMoney(item.amountToPay, item.currency)
                })
            }
            findViewById<FrameLayout>(EvnovelR.id.item_activity_history_detail_check_bonuses_container).apply {
                handleVisibility(item.bonusAccrual, {
                    // this@with refers to the row view, because inside apply the receiver is the
                    // container FrameLayout; the tips block below does the same.
                    this@with.findViewById<TextView>(EvnovelR.id.item_activity_history_detail_check_bonuses).apply {
                        text = CurrencyFormatter.format(it, LocaleProvider.locale())
                    }
                }, {})
            }
            findViewById<FrameLayout>(EvnovelR.id.item_activity_history_detail_check_tips_container).apply {
                handleVisibility(item.tips, {
                    this@with.findViewById<TextView>(EvnovelR.id.item_activity_history_detail_check_tips).apply {
                        // Tips are formatted through getAsMoney with the order's currency, like
                        // the total and amount, and not through CurrencyFormatter like the
                        // bonuses.
                        text = getAsMoney(it, item.currency)
                    }
                }, {})
            }
        }
    }
}
