/*
 * Draws each RankDividerItem as a RankProgressView that shows the next rank's title and required
 * sum, followed by either a progress bar or an alert. Binding switches the view between these two
 * modes depending on whether the item has an alert. Each mode sets elevation, border and progress,
 * so a recycled view never keeps the other mode's look. The line below and the bottom padding
 * depend on whether the item is marked last.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.setBottomPadding
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RankDividerItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.evnovel.ui.view.rank.RankProgressView

import ru.evnovel.meyramgroup.R

internal class RanksProgressAdapter(
    private val getCurrencySymbol: (CurrencyInfo) -> String
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Every RankDividerItem matches, whatever its alert or isLast state.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position].let { it is RankDividerItem }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemViewHolder(inflater.inflate(R.layout.layout_rank_item_progress_layout_x, parent, false))
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

        val currentItem = items[position] as RankDividerItem
        val itemView = holder.itemView

        val usingView = itemView.findViewById<RankProgressView>(
            ViewIds.layout_rank_item_progress_layout_progress_view
        )
        with(usingView) {
            // The amount is printed as it is, with no division by centsCount, so an amount of 500
            // gives 500 followed by a space and the symbol.
            val amountFormatted = "${currentItem.amount} ${getCurrencySymbol(currentItem.currency)}"
            // String.format fills the template's placeholders in order, first with rankName and
            // then with the formatted amount.
            setNextRankTitle(
                context.getString(R.string.ranks_info_rank_next_template)
                    .format(currentItem.rankName, amountFormatted)
            )

            // The notification area is shown exactly when an alert is present, which matches the
            // branch below.
            setNotificationVisible(currentItem.alert != null)

            // Both branches set elevation, drawBorder and progress, because a recycled view may
            // arrive still in the other mode.
            if (currentItem.alert != null) {
                // In alert mode the view is raised by 6 dp converted to pixels, loses its border
                // and has its progress reset to zero.
                usingView.elevation = DimenUtils.dpToPx(6.0)
                usingView.drawBorder = false
                usingView.setProgress(0f)

                // alertVisible is passed to showAlert as its second argument, next to the alert
                // text.
                usingView.showAlert(
                    currentItem.alert!!.text,
                    currentItem.alertVisible
                )
            } else {
                // Without an alert the view lies flat, draws its border and shows the item's own
                // progress.
                usingView.elevation = 0f
                usingView.drawBorder = true
                usingView.setProgress(currentItem.progress)
            }
        }

        with(holder.itemView) {
            // The line below is toggled on the negated isLast flag, not on the row's position in
            // the list.
            findViewById<View>(ViewIds.line_below).toggleInvisible(!currentItem.isLast)

            // The last item gets 24 dp of bottom padding and every other item gets 0; setting it
            // on every bind clears padding left on a recycled view that was once last.
            val bottomPadding =
                if (currentItem.isLast) R.dimen.dimen_24dp else R.dimen.dimen_0
            setBottomPadding(resources.getDimensionPixelOffset(bottomPadding))
        }
    }
}
