/*
 * Binds a bonus payment row in the order history detail list. It gives RvAdapterDelegate a layout
 * id, a type check for BonusPaymentItem and a bind step that writes the formatted amount into a
 * single TextView.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.view.View
import android.widget.TextView
import com.redmadrobot.evnovel.R as EvnovelR
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.plazius.history.items.BonusPaymentItem
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.recycler.RvAdapterDelegate
import ru.evnovel.meyramgroup.R

class HistoryDetailBonusPayDelegate : RvAdapterDelegate<BonusPaymentItem>() {

    override fun getLayoutId(): Int = R.layout.item_activity_history_detail_bonuses_pay_x

    override fun checkViewType(item: DisplayableItem): Boolean = item is BonusPaymentItem

    override fun bindWithItem(item: BonusPaymentItem, view: View, payloads: List<Any>) {
        view.findViewById<TextView>(EvnovelR.id.item_activity_history_detail_check_bonuses_sum_to_pay).apply {
            // The amount is formatted by CurrencyFormatter with LocaleProvider's locale, not
            // through a currency-aware function like the one the check row receives.
            text = CurrencyFormatter.format(item.amount, LocaleProvider.locale())
        }
    }
}
