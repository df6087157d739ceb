/*
 * Sizes a filler row so that the rank rows plus this row add up to a given total height.
 * onBindViewHolder counts the rank rows of each RankType and the RankDividerItem entries across
 * the whole list. It measures one freshly built sample of each kind against the device size and
 * sets the bare View's height from the group's height less those rows. The counting, inflating and
 * measuring are all repeated on every bind, so the cost grows with the list length.
 */
package com.redmadrobot.evnovel.ui.adapter.rank.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.extensions.deviceHeight
import com.redmadrobot.evnovel.extensions.deviceWidth
import com.redmadrobot.evnovel.extensions.dp
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.app.rank.RankType
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RankDividerItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.evnovel.ui.view.rank.RankProgressView

import ru.evnovel.meyramgroup.R

/**
 * recyclerView is used only as the parent when inflating sample rows, so they get RecyclerView
 * layout params without being attached to it.
 */
class RankGroupDelegate(private val recyclerView: RecyclerView
                        ): AdapterDelegate<DisplayableItem>() {
    /**
     * Only RankItemGroup entries are claimed; the rank rows themselves go to the three RankData
     * delegates.
     */
    override fun isForViewType(items: List<DisplayableItem>,
                               position: Int): Boolean = items[position] is RankItemGroup

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // A plain View with no content; its height comes from the layout params set in
        // onBindViewHolder.
        val view = View(parent.context)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: List<Any>
    ) {
        val group = items[position] as RankItemGroup
        val view = holder.itemView

        val inflater = LayoutInflater.from(view.context)
        // Counts cover the entire items list, not just rows near this position; items that are not
        // RankData give a null rankType and match none of the three types.
        val earnedGroupCount = items.filter {
            (it as? RankData)?.rankType == RankType.PREVIOUS
        }.size
        val currentGroupCount = items.filter {
            (it as? RankData)?.rankType == RankType.CURRENT
        }.size
        val dividerCount = items.filter { it is RankDividerItem }.size
        val notEarnedGroupCount = items.filter {
            (it as? RankData)?.rankType == RankType.NEXT }.size

        // Total measured height of all rank rows in the list
        val minimumHeightCalculated = (if (earnedGroupCount > 0)
                    inflater.inflate(R.layout.layout_rank_item_earned_layout, recyclerView, false)
                    .apply {
                        // Each kind is measured once and multiplied by its count, which assumes
                        // all rows of a kind share one height; a kind with a count of zero is
                        // neither inflated nor measured.
                        measure(
                                context.deviceWidth,
                                context.deviceHeight
                        )
                    }.measuredHeight * earnedGroupCount
                else 0) +
                (if (dividerCount > 0)
                    RankProgressView(view.context).apply {
                        // Divider items are measured as a RankProgressView built in code rather
                        // than inflated from a layout.
                        measure(
                                context.deviceWidth,
                                context.deviceHeight
                        )
                    }.measuredHeight * dividerCount
                else 0) +
                (if (currentGroupCount > 0)
                    inflater.inflate(R.layout.layout_rank_item_current_layout, recyclerView, false)
                            .apply {
                        measure(
                                context.deviceWidth,
                                context.deviceHeight
                        )
                    }.measuredHeight * currentGroupCount
                else 0) +
                (if (notEarnedGroupCount > 0)
                    inflater.inflate(R.layout.layout_rank_item_not_earned_layout, recyclerView, false)
                            .apply {
                        measure(
                                context.deviceWidth,
                                context.deviceHeight
                        )
                    }.measuredHeight * notEarnedGroupCount
                else 0)

        // The earned rows' height (less 9dp) is added back to the remaining space
        val finalHeight = group.getHeight() - minimumHeightCalculated + (if (earnedGroupCount > 0)
            inflater.inflate(R.layout.layout_rank_item_earned_layout, recyclerView, false)
                    .apply {
                        // When earned rows exist their height cancels out, leaving the group
                        // height minus the divider, current and not-earned heights, minus dp(9).
                        // For example, height 1200 with two earned rows of 100, one current row of
                        // 150 and three not-earned rows of 100 gives 1200 - 650 + 200 - dp(9) =
                        // 750 - dp(9).
                        measure(
                                context.deviceWidth,
                                context.deviceHeight
                        )
                    }.measuredHeight * earnedGroupCount - dp(9)
        else 0)

        // Width is MATCH_PARENT with the computed height; the params are replaced on each bind, so
        // a reused holder takes the height for the list it is bound against.
        view.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, finalHeight)
    }
}
