/*
 * Shows each MarketingCampaignFeedDisplayableItem as a big campaign card, sizing the inflated view
 * from the constructor's fullWidth flag and binding it through CampaignBigCardViewHolder with the
 * click callback. The size is fixed once per holder, when it is created, so one delegate instance
 * gives every card it creates the same size.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.extensions.getDimensionInt
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem
import ru.evnovel.meyramgroup.R

class CampaignBigCardDelegate(private val fullWidth: Boolean,
                              private val clickListener: (item: MarketingCampaignFeedDisplayableItem) -> Unit)
    : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is MarketingCampaignFeedDisplayableItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_campaign_big, parent, false)
        // The params are non-null because inflate was given the parent with attachToRoot false,
        // which builds layout params from the parent; they are changed in place before the view is
        // attached.
        val params = view.layoutParams
        // With fullWidth true a card spans the parent and takes campaign_big_card_height; with
        // false, both width and height come from the small dimensions.
        params.width = if (fullWidth) MATCH_PARENT else smallWidth(view.context)
        params.height = if (fullWidth) bigHeight(view.context) else smallHeight(view.context)
        return CampaignBigCardViewHolder(view)
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
        val item = items[holder.adapterPosition] as MarketingCampaignFeedDisplayableItem
        (holder as CampaignBigCardViewHolder).bind(item, clickListener)
    }

    private fun bigHeight(context: Context) = context.getDimensionInt(R.dimen.campaign_big_card_height)

    private fun smallWidth(context: Context) = context.getDimensionInt(R.dimen.campaign_big_card_small_width)

    private fun smallHeight(context: Context) = context.getDimensionInt(R.dimen.campaign_big_card_small_height)
}
