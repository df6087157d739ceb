/*
 * Shows the check-in-by-code card in the feed, either stretched across the list or at a fixed
 * width chosen by the constructor's fullWidth flag. The holder only exposes the card view. Binding
 * attaches the constructor's click callback and the tap scale effect to that card.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.extensions.getDimensionInt
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.model.feed.CheckInByCodeFeedListItem
import ru.evnovel.meyramgroup.R

class CheckInByCodeDelegate(
    private val onClickListener: () -> Unit,
    private val fullWidth: Boolean = true,
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is CheckInByCodeFeedListItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): 
            RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_feed_check_in_by_code_layout, parent, false)
        // Width is decided at creation, not at bind. With fullWidth true (the default) the row
        // takes MATCH_PARENT, otherwise the feed_check_in_by_code_item_width dimension, so one
        // delegate instance produces rows of only one width.
        view.layoutParams.apply {
            width = if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT
            else view.context.getDimensionInt(R.dimen.feed_check_in_by_code_item_width)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        (holder as? ViewHolder)?.apply {
            // This runs on every bind, and setOnClickListener replaces any earlier listener on a
            // recycled card.
            cardView.setOnClickListener { onClickListener.invoke() }
            cardView.addTapScaleEffect()
        }
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(ViewIds.check_in_by_code_card)
    }
}
