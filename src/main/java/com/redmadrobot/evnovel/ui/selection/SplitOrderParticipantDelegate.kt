/*
 * Shows split-bill participants as avatar chips. The delegate takes SplitOrderParticipantItem rows
 * and inflates item_split_order_participant. It then sets the subtitle, dish counter, avatar and
 * enabled state directly on the root view, treated as a ShortAvatarView. The holder keeps no
 * fields.
 */
package com.redmadrobot.evnovel.ui.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderParticipantItem
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.view.split_order.ShortAvatarView
import ru.evnovel.meyramgroup.R

class SplitOrderParticipantDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is SplitOrderParticipantItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder = ParticipantViewHolder(
        layoutInflater.inflate(
            R.layout.item_split_order_participant,
            parent,
            false
        )
    )

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as SplitOrderParticipantItem
        // The root of item_split_order_participant must be a ShortAvatarView for this cast to
        // succeed.
        with((holder as ParticipantViewHolder).rootView as ShortAvatarView) {
            val title = item.titleInfo.title
            subtitle = when (item.titleInfo) {
                // a phone number is shown by its last four characters only
                is SplitOrderParticipantItem.TitleInfo.Phone -> title?.takeLast(4)
                else -> title
            }
            // The check uses the full title, not the shortened subtitle. A null or blank title
            // hides the subtitle, whichever TitleInfo type it has.
            showSubtitle = !title.isNullOrBlank()
            counter = item.avatarInfo.selectedDishes
            // A count of 0 (NO_VALUE) hides the counter. For example, selectedDishes = 3 shows the
            // counter with 3.
            showCounter = item.avatarInfo.selectedDishes != NO_VALUE
            setAvatar(
                color = item.avatarInfo.backgroundColorInt,
                url = item.avatarInfo.avatarUrl
            )
            isEnabled = item.isEnabled
        }
    }

    private class ParticipantViewHolder(root: View) : BaseViewHolder(root) {
    }

    companion object {
        /**
         * Marks a participant who has selected no dishes, so no counter is shown for them.
         */
        private const val NO_VALUE = 0
    }
}
