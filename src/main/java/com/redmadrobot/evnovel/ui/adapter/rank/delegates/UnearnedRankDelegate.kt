/*
 * Renders rank rows whose RankData has type NEXT using the not-earned layout. It fills in the
 * name, the rounded cashback percentage and the threshold sum, with the symbol from the injected
 * function. Unlike the other two rank delegates it sets only the line below, not the line above.
 * It also hides the yours_rank and cachback labels on every bind.
 */
package com.redmadrobot.evnovel.ui.adapter.rank.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.extensions.setInvisible
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.app.rank.RankType
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder

import kotlinx.android.synthetic.main.layout_rank_item_current_layout.view.*

import ru.evnovel.meyramgroup.R

class UnearnedRankDelegate(
        private val getCurrencySymbol: (CurrencyInfo) -> String
): AdapterDelegate<DisplayableItem>() {
    /**
     * Only NEXT ranks match; PREVIOUS and CURRENT go to the other rank delegates, and non-RankData
     * items return false.
     */
    override fun isForViewType(items: List<DisplayableItem>,
                               position: Int): Boolean {
        val item = items[position]
        return item is RankData && item.rankType == RankType.NEXT
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_rank_item_not_earned_layout,
                parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: List<Any>
    ) {
        val rank = items[position] as RankData
        val view = holder.itemView

        // A null rankName gives a numbered title with the zero-based index shifted by one.
        view.layout_rank_item_current_layout_rank_name.text = rank.rank.rankName ?: view.context.getString(R.string.ranks_title,
                rank.rank.index + 1)
        // Rounded to a whole number, e.g. 12.5 becomes 13.
        view.layout_rank_item_current_layout_cash_back.text = view.context.getString(R.string.item_rank_percent_regex,
                Math.round(rank.rank.bonusPercentage).toInt().toString())

        // Shown in whole units: accumulateToAchieveOverall divided by centsCount, e.g. 80000 over
        // 100 gives 800.
        view.layout_rank_item_current_layout_rank_achive_sum.text = view.context.getString(R.string.price_regex,
                rank.accumulateToAchieveOverall / rank.currency.centsCount,
                getCurrencySymbol(rank.currency)
        )
        // True unless this row is at one of the last two positions, e.g. positions 0 to 2 in a
        // five-item list.
        view.line_below.toggleInvisible(position < items.lastIndex - 1)

        // Hidden on each bind, so these rows show no label next to the rank name or the cashback
        // figure.
        view.layout_rank_item_current_layout_yours_rank_label.setInvisible()
        view.layout_rank_item_current_layout_cachback_label.setInvisible()
    }
}
