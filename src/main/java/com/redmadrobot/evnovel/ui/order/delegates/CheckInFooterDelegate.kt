/*
 * Renders the order sum footer in a delegate-based list. isForViewType claims CurrencyItem
 * entries, and onBindViewHolder turns that item's sum and currency into text through the
 * getAsMoney function the caller supplies.
 */
package com.redmadrobot.evnovel.ui.order.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.plazius.checkin2.CurrencyItem
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

/**
 * getAsMoney receives an integer sum and currency info and returns the display text, so this
 * delegate does no formatting of its own.
 */
class CheckInFooterDelegate(
    private val getAsMoney: (figures: Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(
            layoutInflater.inflate(
                R.layout.item_check_in_order_footer, parent, false
            )
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = with(holder.itemView) {
        // The safe cast means a non-CurrencyItem at this position sets the text to null instead of
        // throwing. isForViewType keeps such items out of this delegate.
        findViewById<TextView>(ViewIds.item_order_sum).text =
            (items[position] as? CurrencyItem)?.let {
                getAsMoney(it.sum, it.currency)
            }
    }

    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int
    ): Boolean = items[position] is CurrencyItem
}
