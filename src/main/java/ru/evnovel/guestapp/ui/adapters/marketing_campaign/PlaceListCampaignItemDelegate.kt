/*
 * Shows a marketing campaign as a list row. The delegate claims MarketingCampaign positions,
 * inflates item_campaign and hands each campaign to CampaignItemViewHolder. The holder fills in
 * the campaign name and image. It takes the organization name and logo from the single
 * OrganizationInfo passed in, so these are the same on every row. Clicks reach onClickListener
 * through a debounce, and recycling clears the campaign image load.
 */
package ru.evnovel.guestapp.ui.adapters.marketing_campaign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.extensions.fadeInCallback
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.plazius.ui.view.RoundedImageView
import com.redmadrobot.view.circle.CircleImageView

import ru.evnovel.meyramgroup.R

/**
 * Подготавливает и отображает информацию по акции
 */
class PlaceListCampaignItemDelegate(
        private val organizationInfo: OrganizationInfo,
        private val onClickListener: (MarketingCampaign) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
            items[position] is MarketingCampaign

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            CampaignItemViewHolder(layoutInflater.inflate(R.layout.item_campaign, parent, false))

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Reads the item at the passed position.
        val item: MarketingCampaign = items[position] as MarketingCampaign
        (holder as CampaignItemViewHolder).bind(item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
    }

    inner class CampaignItemViewHolder(view: View) : BaseViewHolder(view) {

        private val campaignTitle: TextView = view.findViewById(ViewIds.id.campaign_title)
        private val campaignOrganizationName: TextView = view.findViewById(ViewIds.id.campaign_organization_name)

        private val campaignPlaceImage: CircleImageView = view.findViewById(ViewIds.id.campaign_organization_image)
        private val campaignImage: ImageView = view.findViewById<RoundedImageView>(ViewIds.id.campaign_image)

        init {
            // The tap scale effect is added once per holder, not again on each bind.
            addTapScaleEffect(itemView)
        }

        fun bind(item: MarketingCampaign) {
            campaignTitle.text = item.name
            campaignOrganizationName.text = organizationInfo.name

            // The campaign image is loaded from the value of imageUrl, showing the no-photo
            // placeholder while it loads and fading in through fadeInCallback.
            Glide.with(itemView.context)
                    .load(item.imageUrl?.value)
                    .placeholder(R.drawable.campaigns_no_photo_placeholder)
                    .animate(fadeInCallback())
                    .into(campaignImage)

            val logoImageUrl = organizationInfo.logoImageUrl?.value

            // The logo view's visibility follows whether a logo URL exists, and the load below
            // runs only in that case.
            toggleGone(campaignPlaceImage, logoImageUrl != null)

            logoImageUrl?.let {
                Glide.with(itemView.context)
                        .load(logoImageUrl)
                        .animate(fadeInCallback())
                        .into(campaignPlaceImage)
            }

            // The listener is replaced on every bind, so a reused holder reports the campaign it
            // currently shows. Taps go through debounceClick with TOUCH_FREEZE_TIME.
            itemView.setOnClickListener {
                debounceClick(TOUCH_FREEZE_TIME) {
                    onClickListener(item)
                }
            }
        }

        override fun onViewRecycled() {
            // Clearing cancels any pending campaign image load, so a recycled holder does not
            // receive the previous row's picture.
            Glide.clear(campaignImage)
            super.onViewRecycled()
        }
    }

    companion object {
        /**
         * Freeze value of 300 passed to debounceClick on each tap.
         */
        private const val TOUCH_FREEZE_TIME = 300L
    }
}
