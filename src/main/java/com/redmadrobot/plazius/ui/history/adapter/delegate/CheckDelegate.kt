/*
 * Renders the order summary row of a history detail list. Any OrderSummaryItem position is
 * claimed, the check layout is inflated into an ItemViewHolder, and binding fills in the total,
 * bonus accrual and tips. Amounts in the order's currency go through the injected getAsMoney,
 * while bonuses use CurrencyFormatter with the current locale.
 */
package com.redmadrobot.plazius.ui.history.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.evnovel.extensions.handleVisibility
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.plazius.history.items.OrderSummaryItem as HistoryCheckInfo
import ru.evnovel.meyramgroup.R

class CheckDelegate(
    private val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is HistoryCheckInfo
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(
            inflater.inflate(
                R.layout.item_activity_history_detail_check,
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
        // The cast relies on isForViewType having matched this position.
        val item = items[position] as HistoryCheckInfo

        with(holder.itemView) {
            findViewById<TextView>(ViewIds.item_activity_history_detail_check_total_sum)
                .text = getAsMoney(item.fullSum, item.currency)

            // handleVisibility gets the optional bonus accrual, a block that writes it into the
            // bonuses text, and an empty second block; bonuses are formatted without the order
            // currency.
            findViewById<FrameLayout>(ViewIds.item_activity_history_detail_check_bonuses_container).handleVisibility(item.bonusAccrual, { bonuses ->
                findViewById<TextView>(ViewIds.item_activity_history_detail_check_bonuses)
                    .text = CurrencyFormatter.format(bonuses, LocaleProvider.locale())
            }, { })

            // Tips follow the same pattern but use the order currency through getAsMoney.
            findViewById<FrameLayout>(ViewIds.item_activity_history_detail_check_tips_container).handleVisibility(item.tips, { tips ->
                findViewById<TextView>(ViewIds.item_activity_history_detail_check_tips)
                    .text = getAsMoney(tips, item.currency)
            }, { })
        }
    }
}
