/*
 * Fills a campaign card from a MarketingCampaignFeedDisplayableItem: subclasses only supply the
 * card's views through the abstract properties, and bind writes the title, place name, end date,
 * distance and both images into them, then wires the tap. Images load through Glide with a
 * fade-in, the organization logo going into an OrganizationLogoTarget sized by
 * organization_logo_normal_x_feed. Because holders are reused, bind rewrites every view on each
 * call.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.extensions.DistanceFormatter
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.extensions.fadeInCallback
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.setVisibleOrGone
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.view.circle.CircleImageView

import ru.evnovel.guestapp.ui.activity.marketing_campaign.getMarketingCampaignDatesText
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem
import ru.evnovel.meyramgroup.R

abstract class BaseCampaignItemViewHolder(val view: View) : BaseViewHolder(view) {

    /**
     * These are read only inside bind, which runs after construction, so subclass initializers
     * have set them by then.
     */
    protected abstract val campaignTitle: TextView
    protected abstract val placeName: TextView
    protected abstract val distanceToPlace: TextView
    protected abstract val campaignPlaceImage: CircleImageView
    protected abstract val campaignImage: ImageView
    protected abstract val campaignToDate: TextView

    fun bind(item: MarketingCampaignFeedDisplayableItem,
             clickListener: (item: MarketingCampaignFeedDisplayableItem) -> Unit) {

        campaignTitle.text = item.marketingCampaign.name
        // This is an empty string, not the previous row's name, when the item has no organization.
        placeName.text = item.organization?.name ?: ""
        // The date view is hidden when the campaign has no end date; the text below is still set
        // either way.
        campaignToDate.setVisibleOrGone(item.marketingCampaign.to != null)
        campaignToDate.text = getMarketingCampaignDatesText(view.context, item.marketingCampaign.to)
        val distance = item.distance
        // Both branches set visibility, so a reused card never keeps the previous item's distance.
        if (distance != null) {
            distanceToPlace.setVisible()
            distanceToPlace.text = DistanceFormatter.format(distance, view.context)
        } else {
            distanceToPlace.setGone()
        }
        val imageUrl = item.organization?.logoImageUrl?.value
        Glide.with(view.context)
                .load(imageUrl)
                .asBitmap()
                .animate(fadeInCallback())
                .into(OrganizationLogoTarget(campaignPlaceImage, R.dimen.organization_logo_normal_x_feed))

        val url = item.marketingCampaign.imageUrl?.value
        Glide.with(view.context)
                .load(url)
                .error(R.drawable.campaigns_no_photo_placeholder)
                .animate(fadeInCallback())
                .into(campaignImage)
        addTapScaleEffect(view)
        view.setOnClickListener {
            debounceClick {
                clickListener(item)
            }
        }
    }
}
