/*
 * Draws rank rows of type PREVIOUS inside a delegate-driven list of DisplayableItem. isForViewType
 * claims those rows and onCreateViewHolder inflates the earned-rank layout. onBindViewHolder fills
 * in the rank name, the cashback percent and the accumulated sum, then toggles the connector lines
 * from the row's position and the item before it. The currency symbol comes from the function
 * passed into the constructor, so the caller decides how the symbol looks.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.ListUtils
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.app.rank.RankType
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder

import ru.evnovel.meyramgroup.R

/**
 * getCurrencySymbol turns a row's CurrencyInfo into the text placed after the sum, and each bind
 * calls it once.
 */
internal class RanksEarnedAdapter(
    private val getCurrencySymbol: (CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Only a RankData whose rankType is PREVIOUS matches here; RankData of any other type, and
     * every other item, goes to another delegate.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position].let { it is RankData && it.rankType == RankType.PREVIOUS }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        val inflater = LayoutInflater.from(parent.context)
        return ItemViewHolder(inflater.inflate(R.layout.layout_rank_item_earned_layout_x, parent, false))
    }


    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

        // The cast depends on isForViewType having matched this position; any other item type
        // would throw ClassCastException.
        val currentItem = items[position] as RankData
        val itemView = holder.itemView

        // When rankName is null, the numbered title is used with the zero-based index plus one, so
        // index 2 reads as rank 3.
        itemView.findViewById<TextView>(ViewIds.layout_rank_item_current_layout_rank_name).text =
            currentItem.rank.rankName
                ?: itemView.context.getString(
                    R.string.ranks_title,
                    currentItem.rank.index + 1
                )

        // Math.round gives the nearest whole percent, for example 4.5 becomes 5 and 4.4 becomes 4,
        // and the result goes into the template as a string.
        itemView.findViewById<TextView>(ViewIds.layout_rank_item_current_layout_cash_back).text =
            itemView.context.getString(
                R.string.item_rank_percent_regex,
                Math.round(currentItem.rank.bonusPercentage).toInt().toString()
            )

        // The overall amount is divided by centsCount to turn minor units into whole units; with
        // integral values the division truncates, so 150075 / 100 gives 1500.
        itemView.findViewById<TextView>(ViewIds.layout_rank_item_current_layout_rank_achive_sum).text =
            itemView.context
                .getString(
                    R.string.price_regex,
                    currentItem.accumulateToAchieveOverall / currentItem.currency.centsCount,
                    getCurrencySymbol(currentItem.currency)
                )
        // The condition is true for every position except the last one in the whole list, whatever
        // type that last item has.
        itemView.findViewById<View>(ViewIds.line_below)
            .toggleInvisible(position < items.lastIndex)
        // A previous item that is missing or not a RankData becomes null through getOrNull and
        // as?, and that null is what ListUtils.isGroupEnd receives; the line is toggled on the
        // negated result.
        itemView.findViewById<View>(ViewIds.line_above)
            .toggleInvisible(!ListUtils.isGroupEnd(items.getOrNull(position - 1) as? RankData))
    }
}
