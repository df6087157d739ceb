/*
 * Renders one labelled amount line of the payment result from a PaymentResultRawItem. The item's
 * row type decides the label, both icons, the text appearance, how the sum is formatted and
 * whether the row reacts to taps. It inflates the same item_payment_result layout as the card
 * delegate, so both fill the same TwoBlackTextViews. The caller supplies getAsMoney for ordinary
 * amounts and toggleListener for the bonus-income row.
 */
package com.redmadrobot.plazius.ui.paymentresult

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.ty_page.PaymentResultRowType
import com.redmadrobot.evnovel.model2.PaymentResultRawItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.plazius.ui.view.order.TwoBlackTextViews
import ru.evnovel.meyramgroup.R

class PaymentResultRowDelegate(
    private val toggleListener: () -> Unit,
    private val getAsMoney: (Int, CurrencyInfo?) -> String
) :
    AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PaymentResultRawItem
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_payment_result, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on the adapter binding this delegate only at positions where
        // isForViewType accepted a PaymentResultRawItem.
        val item = items[position] as PaymentResultRawItem
        val view = holder.itemView
        // The label is a string resource id held by the row type, resolved against the view's
        // context so it follows that context's resources.
        view.findViewById<TwoBlackTextViews>(ViewIds.payment_result_row)
            .setLeftText(view.context.getString(item.paymentResultRowType.stringId))
        // The two bonus types, PAY_EVNOVEL_BONUSES and BONUSES_INCOME, ignore item.currency and
        // format with LocaleProvider's default currency. Every other type goes through getAsMoney
        // with the item's own currency.
        view.findViewById<TwoBlackTextViews>(ViewIds.payment_result_row)
            .setRightText(
                when (item.paymentResultRowType) {
                    PaymentResultRowType.PAY_EVNOVEL_BONUSES -> CurrencyFormatter.format(
                        item.sum,
                        LocaleProvider.getDefaultCurrency2()
                    )
                    PaymentResultRowType.BONUSES_INCOME -> CurrencyFormatter.format(
                        item.sum,
                        LocaleProvider.getDefaultCurrency2()
                    )
                    else -> getAsMoney(item.sum, item.currency)
                }
            )
        // Both drawables come straight from the row type, so each type fixes its own left and
        // right icons.
        view.findViewById<TwoBlackTextViews>(ViewIds.payment_result_row)
            .setLeftIcon(item.paymentResultRowType.leftDrawableId)
        view.findViewById<TwoBlackTextViews>(ViewIds.payment_result_row)
            .setRightIcon(item.paymentResultRowType.rightDrawableId)
        // OVERALL and BONUSES_INCOME rows get R.style.R17 and every other type gets R.style.R14,
        // so those two lines differ in text appearance from the rest.
        view.findViewById<TwoBlackTextViews>(ViewIds.payment_result_row)
            .setTextAppereance(
                if (item.paymentResultRowType == PaymentResultRowType.OVERALL ||
                    item.paymentResultRowType == PaymentResultRowType.BONUSES_INCOME
                ) {
                    R.style.R17
                } else {
                    R.style.R14
                }
            )

        // Only a BONUSES_INCOME row has a click listener set here; a tap on it calls
        // toggleListener.
        if (item.paymentResultRowType == PaymentResultRowType.BONUSES_INCOME)
            view.setOnClickListener { toggleListener() }
    }
}
