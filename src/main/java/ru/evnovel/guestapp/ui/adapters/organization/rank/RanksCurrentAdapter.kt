/*
 * Renders rank rows of type CURRENT in the rank list. Each row shows the rank name, the cashback
 * percent and the amount needed to reach the rank, with a currency symbol from a caller-supplied
 * function. Connector lines above and below the row are toggled by looking at the neighbouring
 * items, so the row joins a chain of rank rows and dividers.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.app.rank.RankType
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RankDividerItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder

import ru.evnovel.meyramgroup.R

/**
 * getCurrencySymbol is called on each bind with the row's currency.
 */
class RanksCurrentAdapter(private val getCurrencySymbol: (CurrencyInfo) -> String) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        val item = items[position]
        return item is RankData && item.rankType == RankType.CURRENT
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_rank_item_current_layout_x, parent, false)
        return ItemViewHolder(v)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as RankData
        val itemView = holder.itemView

        // A null rankName falls back to a numbered title built from the zero-based index plus one,
        // so index 0 shows as 1.
        itemView.findViewById<TextView>(ViewIds.layout_rank_item_current_layout_rank_name).text = item.rank.rankName ?: itemView.context.getString(R.string.ranks_title, item.rank.index + 1)

        // The bonus percentage is rounded to the nearest whole number before formatting, for
        // example 4.5 becomes 5.
        itemView.findViewById<TextView>(ViewIds.layout_rank_item_current_layout_cash_back).text = itemView.context.getString(R.string.item_rank_percent_regex, Math.round(item.rank.bonusPercentage).toInt().toString())

        // The amount is divided by the currency's centsCount, so 150000 with a centsCount of 100
        // is shown as 1500.
        itemView.findViewById<TextView>(ViewIds.layout_rank_item_current_layout_rank_achive_sum).text = itemView.context.getString(R.string.price_regex, item.accumulateToAchieveOverall / item.currency.centsCount, getCurrencySymbol(item.currency))

        // For the first row, getOrNull returns null, which is not a RankData, and that decides the
        // upper line's visibility.
        itemView.findViewById<View>(ViewIds.line_above).toggleInvisible(items.getOrNull(position - 1) is RankData)

        // A following RankData or RankDividerItem counts as a continuation, while the end of the
        // list or any other item does not.
        val nextItem = items.getOrNull(position + 1)
        itemView.findViewById<View>(ViewIds.line_below).toggleInvisible((nextItem is RankData) || (nextItem is RankDividerItem))
    }
}
