/*
 * Shows a promocode campaign as a large card in a RecyclerView list. The delegate matches
 * PromocodeCampaignListItem entries, inflates the card layout into an inner CampaignItemViewHolder
 * and passes each bound item to its bind method. That method fills the texts, starts two Glide
 * image loads and wires click handlers back to the two callbacks given to the constructor. When a
 * card is recycled, the delegate forwards to the holder, which clears the pending campaign image
 * load before the base recycle step.
 */
package ru.evnovel.guestapp.ui.adapters.profile.promocode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.extensions.fadeInCallback
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.view.circle.CircleImageView

import kotlinx.android.synthetic.main.item_promocode_campaign_big.view.*

import ru.evnovel.guestapp.ui.activity.marketing_campaign.getMarketingCampaignDatesText
import ru.evnovel.guestapp.ui.view.campaign.promocodes.CampaignActivatePromocodeStateView
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem
import ru.evnovel.meyramgroup.R

/**
 * onClickListener fires on a tap on the whole card, and onActivateClickListener fires on the
 * activate button inside the state view; both receive the bound item.
 */
class PromocodeCampaignBigCardDelegate(
    private val onClickListener: (PromocodeCampaignListItem) -> Unit,
    private val onActivateClickListener: (PromocodeCampaignListItem) -> Unit
) : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is PromocodeCampaignListItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return CampaignItemViewHolder(layoutInflater.inflate(R.layout.item_promocode_campaign_big, parent, false))
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[holder.adapterPosition] as PromocodeCampaignListItem
        (holder as CampaignItemViewHolder).bind(item)
    }

    /**
     * Casting to BaseViewHolder covers CampaignItemViewHolder, the only holder this delegate
     * creates.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
    }

    /**
     * Declared inner so that bind can reach the delegate's two listener callbacks.
     */
    inner class CampaignItemViewHolder(view: View) : BaseViewHolder(view) {

        private val campaignTitle: TextView = itemView.promocode_campaign_title
        private val placeName: TextView = itemView.promocode_campaign_place_name
        private val campaignPlaceImage: CircleImageView = itemView.promocode_campaign_place_logo
        private val campaignImage: ImageView = itemView.promocode_campaign_image
        private val campaignToDate: TextView = itemView.promocode_campaign_to_date
        private val activateStateView: CampaignActivatePromocodeStateView =
            itemView.promocode_campaign_activate_state_view

        fun bind(item: PromocodeCampaignListItem) {
            campaignTitle.text = item.marketingCampaign.name
            placeName.text = item.place.name
            // The date text is set whether or not the view is shown; its visibility depends only
            // on whether the campaign has an end date.
            campaignToDate.toggleGone(item.marketingCampaign.to != null)
            campaignToDate.text = getMarketingCampaignDatesText(
                itemView.context,
                item.marketingCampaign.to
            )

            // A null logo URL is replaced with an empty string before loading, and the bitmap goes
            // into an OrganizationLogoTarget sized by the feed logo dimension.
            Glide.with(itemView.context)
                .load(item.place.logoUrl ?: "")
                .asBitmap()
                .animate(fadeInCallback())
                .into(OrganizationLogoTarget(campaignPlaceImage, R.dimen.organization_logo_normal_x_feed))

            // If this load fails, the campaign placeholder drawable is shown instead.
            Glide.with(itemView.context)
                .load(item.marketingCampaign.imageUrl?.value)
                .error(R.drawable.campaigns_no_photo_placeholder)
                .animate(fadeInCallback())
                .into(campaignImage)

            itemView.addTapScaleEffect()

            // Listeners are set again on every bind, so a reused view calls back with its current
            // item; each tap passes through debounceClick with TOUCH_FREEZE_TIME.
            itemView.setOnClickListener {
                debounceClick(TOUCH_FREEZE_TIME) {
                    onClickListener(item)
                }
            }
            activateStateView.setOnActivateButtonClick {
                debounceClick(TOUCH_FREEZE_TIME) {
                    onActivateClickListener(item)
                }
            }
            activateStateView.setState(item.activatitonState)
        }

        override fun onViewRecycled() {
            // Clearing the request stops a load started for an earlier item from landing in this
            // reused ImageView.
            Glide.clear(campaignImage)
            super.onViewRecycled()
        }
    }

    companion object {
        private const val TOUCH_FREEZE_TIME = 300L
    }
}
