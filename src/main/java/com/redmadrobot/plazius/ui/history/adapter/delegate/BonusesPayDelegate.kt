/*
 * Binds a bonus payment row in the history detail list: the delegate claims BonusPaymentItem
 * entries and writes their amount, formatted for the current locale, into the layout's sum view.
 */
package com.redmadrobot.plazius.ui.history.adapter.delegate

import android.view.View
import android.widget.TextView
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.recycler.RvAdapterDelegate
import com.redmadrobot.plazius.history.items.BonusPaymentItem
import ru.evnovel.meyramgroup.R

class BonusesPayDelegate : RvAdapterDelegate<DisplayableItem>() {

    private val layoutId = R.layout.item_activity_history_detail_bonuses_pay

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun checkViewType(item: DisplayableItem): Boolean {
        return item is BonusPaymentItem
    }

    override fun bindWithItem(item: DisplayableItem, holder: View, payloads: List<Any>) {
        // The cast relies on checkViewType having matched BonusPaymentItem.
        bindSum(item as BonusPaymentItem, holder, payloads)
    }

    fun bindSum(item: BonusPaymentItem, view: View, payloads: List<Any>) {
        val sum = view.findViewById<TextView>(ViewIds.item_activity_history_detail_check_bonuses_sum_to_pay)
        // Payloads are ignored; the sum view is looked up and fully rewritten on every bind.
        sum.text = CurrencyFormatter.format(item.amount, LocaleProvider.locale())
    }
}
