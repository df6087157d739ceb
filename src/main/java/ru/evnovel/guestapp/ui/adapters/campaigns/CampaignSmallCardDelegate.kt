/*
 * Adapter delegate that claims list positions holding a SmallCardItem, inflates the small campaign
 * card layout for them and hands binding to CampaignSmallCardViewHolder. The click callback given
 * to the constructor is passed on every bind, together with the item's itemData.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.campaigns.SmallCardItem
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem
import ru.evnovel.meyramgroup.R

class CampaignSmallCardDelegate(
    val clickListener: (MarketingCampaignFeedDisplayableItem) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is SmallCardItem


    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(
            R.layout.item_campaign_small,
            parent, false
        )
        return CampaignSmallCardViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The item is looked up by the holder's adapter position rather than the position
        // argument, and the cast relies on isForViewType having matched a SmallCardItem there.
        val item = items[holder.adapterPosition] as SmallCardItem
        (holder as CampaignSmallCardViewHolder).bind(item.itemData, clickListener)
    }
}
