/*
 * Binds rank rows whose RankData has type CURRENT inside a delegate-based recycler adapter.
 * isForViewType claims the row, and onCreateViewHolder inflates the current-rank layout.
 * onBindViewHolder fills in the name, the cashback percentage and the threshold sum, then sets the
 * flags for the connector lines above and below. The currency symbol comes from the function
 * passed to the constructor, so this class does no currency formatting of its own.
 */
package com.redmadrobot.evnovel.ui.adapter.rank.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.app.rank.RankType
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RankDividerItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder

import kotlinx.android.synthetic.main.layout_rank_item_current_layout.view.*

import ru.evnovel.meyramgroup.R

class CurrentRankDelegate(
        private val getCurrencySymbol: (CurrencyInfo) -> String
): AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>,
                               position: Int): Boolean {
        val item = items[position]
        return item is RankData && item.rankType == RankType.CURRENT
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_rank_item_current_layout,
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

        // A null rankName falls back to a numbered title; index is zero-based, so index 0 shows as
        // rank 1.
        view.layout_rank_item_current_layout_rank_name.text = rank.rank.rankName ?: view.context.getString(R.string.ranks_title,
                rank.rank.index + 1)
        // bonusPercentage is rounded to the nearest whole number before formatting, so 4.6 shows
        // as 5.
        view.layout_rank_item_current_layout_cash_back.text = view.context.getString(R.string.item_rank_percent_regex,
                Math.round(rank.rank.bonusPercentage).toInt().toString())

        // The amount is divided by the currency's centsCount, so 150000 with a centsCount of 100
        // shows as 1500, followed by the symbol from getCurrencySymbol.
        view.layout_rank_item_current_layout_rank_achive_sum.text = view.context.getString(R.string.price_regex,
                rank.accumulateToAchieveOverall / rank.currency.centsCount,
                getCurrencySymbol(rank.currency)
        )

        // The flag is false only for the first row and true for every later one.
        view.line_above.toggleInvisible(position != 0)
        // The flag is true for rows more than two before the end, and for the row two before the
        // end only when the next-to-last item is not a RankDividerItem; with lastIndex 5, position
        // 2 gives true, position 3 depends on items[4] and position 4 gives false.
        view.line_below.toggleInvisible(
                position < items.lastIndex - 2 ||
                        ((position < items.lastIndex - 1) && (items[items.lastIndex - 1] !is RankDividerItem))
        )
    }
}
