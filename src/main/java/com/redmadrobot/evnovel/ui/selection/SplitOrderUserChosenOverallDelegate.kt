/*
 * Shows the total amount of the user's chosen items in a single summary row. The delegate claims
 * SplitOrderUserChosenOverallItem rows and wraps the inflated layout in a generic ItemViewHolder.
 * On each bind it writes the formatted total into the amount TextView.
 */
package com.redmadrobot.evnovel.ui.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderUserChosenOverallItem
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

/**
 * getAsMoney turns the integer total and its CurrencyInfo into the text shown in the row.
 */
class SplitOrderUserChosenOverallDelegate(
    private val getAsMoney: (Int, CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is SplitOrderUserChosenOverallItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder = ItemViewHolder(
        layoutInflater.inflate(
            R.layout.item_split_order_user_chosen_overall,
            parent,
            false
        )
    )

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as SplitOrderUserChosenOverallItem
        // The holder caches no views, so the amount TextView is looked up by id on every bind. The
        // layout must contain that id or the call fails.
        with(holder.itemView) {
            findViewById<TextView>(ViewIds.id.item_split_order_overall_amount).text = getAsMoney(
                item.totalAmount,
                item.currencyInfo
            )
        }
    }
}
