/*
 * Binds a RankProgress list item into an inflated rank-progress layout, for an adapter that picks
 * a delegate by item type. isForViewType claims positions that hold a RankProgress.
 * onCreateViewHolder inflates the layout into a plain ItemViewHolder. onBindViewHolder looks up
 * the child views by id on every bind and pushes the item's progress, next-rank title, optional
 * alert and decoration state into them. The currency symbol comes from the constructor function,
 * and no other state is kept between binds.
 */
package com.redmadrobot.plazius.ui.adapter.rank.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.setBottomPadding
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.presenter.places.ranks.RankProgress
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.evnovel.ui.view.rank.RankProgressView

import ru.evnovel.meyramgroup.R

class RankProgressDelegate(private val getCurrencySymbol: (CurrencyInfo) -> String) :
    AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is RankProgress
    }

    /**
     * The layoutInflater parameter goes unused, because a new inflater is built from the parent's
     * context. Passing false leaves attaching the view to the RecyclerView.
     */
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder = ItemViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_rank_item_progress_layout, parent, false)
    )

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // Relies on isForViewType having matched this position; any other item type here throws
        // ClassCastException.
        val item = items[position] as RankProgress
        val itemView = holder.itemView
        val progressView =
            itemView.findViewById<RankProgressView>(ViewIds.layout_rank_item_progress_layout_progress_view)
        progressView.setProgress(item.percent)
        // For example, nextRankXp 500 with a symbol function returning "X" gives "500 X".
        val amount =
            item.nextRankXp.toString() + " " + getCurrencySymbol.invoke(item.currency)
        val message = progressView.context.getString(R.string.ranks_info_rank_next_template)
        // The template is filled by position, with nextLevel first and the amount string second,
        // so the string resource must take two arguments in that order.
        progressView.setNextRankTitle(String.format(message, item.nextLevel, amount))

        // Visibility is set on every bind, including false, so a recycled view that showed an
        // alert is cleared; showAlert runs only when a notification exists.
        val hasNotification = item.notification != null
        progressView.setNotificationVisible(hasNotification)
        item.notification?.let {
            progressView.showAlert(it.message, item.isNotificationActive)
        }

        // All three decorations follow the inverse of the same flag, so they always appear or
        // disappear together.
        itemView.findViewById<View>(ViewIds.line_above)
            .toggleInvisible(!item.needShowShadowAndLines)
        itemView.findViewById<View>(ViewIds.line_below)
            .toggleInvisible(!item.needShowShadowAndLines)
        itemView.findViewById<View>(ViewIds.shadow)
            .toggleInvisible(!item.needShowShadowAndLines)


        // Padding is also reset on every bind: the 24dp dimension when decorations are shown,
        // otherwise the zero dimension.
        itemView.setBottomPadding(
            itemView.resources.getDimensionPixelOffset(
                if (item.needShowShadowAndLines) R.dimen.dimen_24dp else R.dimen.dimen_0
            )
        )
    }
}
