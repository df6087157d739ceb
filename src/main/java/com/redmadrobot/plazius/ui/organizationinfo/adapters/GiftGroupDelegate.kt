/*
 * Renders a GiftGroup as one clickable row that stands for several gifts at once. The icon and
 * label come from the group's chosenGift, and the expiration date comes from the group itself. A
 * count of the gifts it holds is shown next to them. isForViewType claims positions that hold a
 * GiftGroup, and onBindViewHolder relies on that for its unchecked cast. A tap hands the whole
 * group to the listener.
 */
package com.redmadrobot.plazius.ui.organizationinfo.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.activity.stamps.GiftFormatter
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class GiftGroupDelegate(
    private val clickListener: (GiftGroup) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is GiftGroup

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder =
        ItemViewHolder(
            layoutInflater.inflate(
                R.layout.item_organization_info_gift_group,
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
        val item = items[position] as GiftGroup
        holder.itemView.apply {
            setOnClickListener { clickListener(item) }
            // The icon depends only on whether chosenGift has no bonus, so the other gifts in the
            // group never change it.
            findViewById<ImageView>(ViewIds.item_gift_group_icon)
                .setImageResource(GiftFormatter.giftIconRes(item.chosenGift.bonus == null))
            // The count is the size of the gifts list, so an empty group passes 0 to formatCount.
            findViewById<TextView>(ViewIds.item_gift_group_count)
                .text = GiftFormatter.formatCount(item.gifts.size)
            findViewById<TextView>(ViewIds.item_gift_group_label).text = item.chosenGift.name
            findViewById<TextView>(ViewIds.item_gift_group_expiration_date).text =
                GiftFormatter.formatExpirationDate(context, item.expirationDate)
        }
    }
}
