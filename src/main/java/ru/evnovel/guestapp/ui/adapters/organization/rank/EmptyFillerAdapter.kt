/*
 * Sizes an empty spacer row so the rank list fills a known height. On bind it counts the previous,
 * current and next rank rows and the dividers across all items. It measures one sample view of
 * each kind at device width, subtracts the combined height from the EmptyFiller's
 * recyclerViewHeight, and sets the remainder as the spacer's height. The RecyclerView passed in
 * serves only as the parent for inflating the sample layouts.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.extensions.deviceHeight
import com.redmadrobot.evnovel.extensions.deviceWidth
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.app.rank.RankType
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RankDividerItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.evnovel.ui.view.rank.RankProgressView

import ru.evnovel.meyramgroup.R

class EmptyFillerAdapter(val recyclerView: RecyclerView) : AdapterDelegate<DisplayableItem>() {

    /**
     * The match is by type alone, so every EmptyFiller in the list is handled here.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is EmptyFiller

    /**
     * The holder wraps a bare View with no content, so only the height set on bind shapes it.
     */
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder = ItemViewHolder(View(parent.context))

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val dummy = items[position] as EmptyFiller

        val heightForAdd = with(holder.itemView) {
            val inflater = LayoutInflater.from(context)
            // The counts cover the whole items list, not just the rows before the spacer, so rows
            // anywhere in the list reduce its height.
            val previousNumber: Int = items.count { (it as? RankData)?.rankType == RankType.PREVIOUS }
            val currentNumber: Int = items.count { (it as? RankData)?.rankType == RankType.CURRENT }
            val dividerNumber: Int = items.count { it is RankDividerItem }
            val nextNumber: Int = items.count { (it as? RankData)?.rankType == RankType.NEXT }

            var heightForHandledItems = 0

            heightForHandledItems += if (previousNumber > 0) {
                inflater
                        .inflate(R.layout.layout_rank_item_earned_layout, this@EmptyFillerAdapter.recyclerView, false)
                        .apply {
                            // Each row type is measured once with measure specs built from the device
                            // size and then multiplied by its count. This assumes every row of one
                            // type has the same height.
                            measure(View.MeasureSpec.makeMeasureSpec(context.deviceWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(context.deviceHeight, View.MeasureSpec.AT_MOST))
                        }
                        .let { it.measuredHeight * previousNumber }
            } else 0

            // Dividers are measured with a newly built RankProgressView rather than an inflated
            // layout.
            heightForHandledItems += if (dividerNumber > 0) {
                RankProgressView(context)
                        .apply {
                            measure(View.MeasureSpec.makeMeasureSpec(context.deviceWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(context.deviceHeight, View.MeasureSpec.AT_MOST))
                        }
                        .let { it.measuredHeight * dividerNumber }
            } else 0

            heightForHandledItems += if (currentNumber > 0) {
                inflater
                        .inflate(R.layout.layout_rank_item_current_layout, this@EmptyFillerAdapter.recyclerView, false)
                        .apply {
                            measure(View.MeasureSpec.makeMeasureSpec(context.deviceWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(context.deviceHeight, View.MeasureSpec.AT_MOST))
                        }
                        .let { it.measuredHeight * currentNumber }
            } else 0

            heightForHandledItems += if (nextNumber > 0) {
                inflater
                        .inflate(R.layout.layout_rank_item_not_earned_layout, this@EmptyFillerAdapter.recyclerView, false)
                        .apply {
                            measure(View.MeasureSpec.makeMeasureSpec(context.deviceWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(context.deviceHeight, View.MeasureSpec.AT_MOST))
                        }
                        .let { it.measuredHeight * nextNumber }
            } else 0

            // Example: recyclerViewHeight 1000 px, 2 earned rows of 100 px, 1 divider of 50 px, 1
            // current row of 120 px and 3 not-earned rows of 80 px. The handled height is 200 + 50
            // + 120 + 240 = 610 px, so result starts at 390 px.
            var result = dummy.recyclerViewHeight - heightForHandledItems

            // The earned rows are measured again and added back, less 9 dp converted to pixels, so
            // their net effect on the spacer is only that 9 dp. In the example above, 200 px
            // return and the result becomes 590 px minus 9 dp.
            if (previousNumber > 0) {
                result += inflater
                        .inflate(R.layout.layout_rank_item_earned_layout, this@EmptyFillerAdapter.recyclerView, false)
                        .apply { measure(View.MeasureSpec.makeMeasureSpec(context.deviceWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(context.deviceHeight, View.MeasureSpec.AT_MOST)) }
                        .let { it.measuredHeight * previousNumber - dpToPx(9) }
            }

            result
        }

        // New params are set on every bind, because reused holders would otherwise keep the height
        // from an earlier bind.
        holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                heightForAdd
        )
    }
}
