/*
 * Shows a single Gift as a clickable row in a delegate-based RecyclerView list. isForViewType
 * claims positions that hold a Gift, onCreateViewHolder inflates the gift row layout, and
 * onBindViewHolder fills the icon, name and expiration date from that item. A tap passes the bound
 * Gift to the listener given at construction.
 */
package com.redmadrobot.plazius.ui.organizationinfo.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.activity.stamps.GiftFormatter
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class GiftDelegate(
    private val clickListener: (Gift) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    /**
     * onBindViewHolder casts to Gift without checking, so it relies on this test having matched
     * the position first.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is Gift

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder =
        ItemViewHolder(
            layoutInflater.inflate(
                R.layout.item_organization_info_gift,
                parent,
                false
            )
        )

    /**
     * Every view is written on each bind, and setOnClickListener replaces any earlier listener, so
     * a recycled row keeps nothing from the item it showed before.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as Gift
        holder.itemView.apply {
            setOnClickListener { clickListener(item) }
            findViewById<ImageView>(ViewIds.item_gift_icon)
                .setImageResource(GiftFormatter.giftIconRes(item.chosenGift.bonus == null))
            findViewById<TextView>(ViewIds.item_gift_title).text = item.chosenGift.name
            findViewById<TextView>(ViewIds.item_gift_expiration_date).text =
                GiftFormatter.formatExpirationDate(context, item.expirationDate)
        }
    }
}
