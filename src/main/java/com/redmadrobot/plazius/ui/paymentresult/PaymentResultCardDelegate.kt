/*
 * Renders a card-payment entry in the payment result list. The adapter picks this delegate for any
 * PaymentResultRawCardItem. It inflates the shared payment-result row layout and fills its
 * TwoBlackTextViews with three things: the card description, the formatted sum and the payment
 * system's icon. Turning the sum into text is left to the getAsMoney function passed in by the
 * caller.
 */
package com.redmadrobot.plazius.ui.paymentresult

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model2.PaymentResultRawCardItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.plazius.ui.view.order.TwoBlackTextViews
import ru.evnovel.meyramgroup.R

class PaymentResultCardDelegate(
    private val getAsMoney: (Int, CurrencyInfo?) -> String
) :
    AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PaymentResultRawCardItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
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
        // isForViewType accepted a PaymentResultRawCardItem.
        val item = items[position] as PaymentResultRawCardItem
        val view = holder.itemView
        view.findViewById<TwoBlackTextViews>(ViewIds.payment_result_row).setLeftText(item.cardDescription)
        // A null currency goes straight into getAsMoney, so how it is shown depends on that
        // function.
        view.findViewById<TwoBlackTextViews>(ViewIds.payment_result_row).setRightText(getAsMoney(item.sum, item.currency))
        view.findViewById<TwoBlackTextViews>(ViewIds.payment_result_row)
            .setLeftIcon(item.cardPaymentSystem.iconRes)
    }
}
