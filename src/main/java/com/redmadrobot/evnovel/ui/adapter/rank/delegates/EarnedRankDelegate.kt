/*
 * Renders rank rows whose RankData has type PREVIOUS using the earned-rank layout. Each row is
 * filled the same way as the current-rank row: the name or a numbered fallback, the rounded
 * cashback percentage, and the threshold sum with the symbol from the injected function. It then
 * hides the yours_rank and cachback labels, so earned rows show only the figures and the connector
 * lines.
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

class EarnedRankDelegate(
        private val getCurrencySymbol: (CurrencyInfo) -> String
): AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>,
                               position: Int): Boolean {
        val item = items[position]
        return item is RankData && item.rankType == RankType.PREVIOUS
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_rank_item_earned_layout,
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

        // Falls back to the numbered title when rankName is null, showing index 0 as rank 1.
        view.layout_rank_item_current_layout_rank_name.text = rank.rank.rankName ?: view.context.getString(R.string.ranks_title,
                rank.rank.index + 1)
        // Rounded to a whole number before formatting, e.g. 7.4 shows as 7.
        view.layout_rank_item_current_layout_cash_back.text = view.context.getString(R.string.item_rank_percent_regex,
                Math.round(rank.rank.bonusPercentage).toInt().toString())

        // centsCount divides the stored amount into whole units, e.g. 25000 over 100 shows 250.
        view.layout_rank_item_current_layout_rank_achive_sum.text = view.context.getString(R.string.price_regex,
                rank.accumulateToAchieveOverall / rank.currency.centsCount,
                getCurrencySymbol(rank.currency)
        )

        // The flag is false only for position 0.
        view.line_above.toggleInvisible(position != 0)
        // True for every row before the next-to-last index: with lastIndex 4, positions 0 to 2
        // give true, and 3 and 4 give false.
        view.line_below.toggleInvisible(position < items.lastIndex - 1)

        // Both labels are set invisible on each bind; the current-rank delegate does not touch
        // them, which is what sets the two rows apart.
        view.layout_rank_item_current_layout_yours_rank_label.setInvisible()
        view.layout_rank_item_current_layout_cachback_label.setInvisible()
    }
}
