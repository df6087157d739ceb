/*
 * Draws rank rows of type NEXT with the not-earned layout, as the counterpart of the earned-rank
 * delegate. Binding fills in the same name, cashback-percent and sum fields. It then toggles the
 * cashback label and both connector lines from the row's absolute position and from the item after
 * it. The currency symbol comes from the function given to the constructor.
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
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder

import ru.evnovel.meyramgroup.R

internal class RanksNotEarnedAdapter(
    private val getCurrencySymbol: (CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Only a RankData whose rankType is NEXT matches; every other item is left to the other
     * delegates.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position].let { it is RankData && it.rankType == RankType.NEXT }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemViewHolder(inflater.inflate(R.layout.layout_rank_item_not_earned_layout_x, parent, false))
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

        // The cast depends on isForViewType having accepted this position, because any other type
        // would throw here.
        val currentItem = items[position] as RankData
        val itemView = holder.itemView

        // A null rankName falls back to the numbered title, with the zero-based index shifted by
        // one, so index 0 reads as rank 1.
        itemView.findViewById<TextView>(ViewIds.layout_rank_item_current_layout_rank_name)
            .text =
            currentItem.rank.rankName
                ?: itemView.context.getString(R.string.ranks_title, currentItem.rank.index + 1)
        val cachbackRankIndexView: TextView = itemView
            .findViewById(ViewIds.layout_rank_item_current_layout_cash_back)
        // The percentage is rounded to the nearest whole number before formatting, so 2.5 shows as
        // 3.
        cachbackRankIndexView.text = itemView.context.getString(
            R.string.item_rank_percent_regex,
            Math.round(currentItem.rank.bonusPercentage).toInt().toString()
        )
        // Dividing by centsCount turns minor units into whole units, so 50000 with centsCount 100
        // gives 500, and integral values truncate any remainder.
        itemView.findViewById<TextView>(ViewIds.layout_rank_item_current_layout_rank_achive_sum).text =
            itemView.context.getString(
                R.string.price_regex,
                currentItem.accumulateToAchieveOverall / currentItem.currency.centsCount,
                getCurrencySymbol(currentItem.currency)
            )
        val cashbackLabelView = itemView
            .findViewById<TextView>(ViewIds.layout_rank_item_current_layout_cachback_label)
        // Both this toggle and the next one test position 0 of the whole list, not the first NEXT
        // row, and they use opposite conditions: at position 0 the label gets true and the line
        // above gets false.
        cashbackLabelView.toggleInvisible(position == 0)
        itemView.findViewById<View>(ViewIds.line_above).toggleInvisible(position != 0)
        // The line below is toggled on whether the next item is a RankData of any rank type; past
        // the end of the list getOrNull gives null, which fails the check.
        itemView.findViewById<View>(ViewIds.line_below)
            .toggleInvisible(items.getOrNull(position + 1) is RankData)
    }
}
