/*
 * Draws a marketing campaign tile in a RecyclerView for each PlaceMarketingCampaignItem and passes
 * the campaign to the constructor's callback on tap. onCreateViewHolder inflates the tile at a
 * fixed width, and bind then widens it to the full row only when the list holds a single item.
 * Each bind loads the organization logo and the campaign image with Glide, and recycling clears
 * the campaign image request before the base holder's own cleanup runs.
 */
package ru.evnovel.guestapp.ui.adapters.place

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.R as EvnovelR
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.extensions.fadeInCallback
import com.redmadrobot.evnovel.extensions.isSingleItem
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.view.RoundedImageView
import com.redmadrobot.view.circle.CircleImageView
import ru.evnovel.guestapp.ui.model.organization.PlaceMarketingCampaignItem
import ru.evnovel.meyramgroup.R

class PlaceCampaignItemDelegate(
    private val onClickListener: (MarketingCampaign) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    companion object {
        /**
         * A pixel width from DimenUtils.dp(276); both onCreateViewHolder and bind write it into
         * layoutParams.width, which takes pixels.
         */
        val DEFAULT_WIDTH = DimenUtils.dp(276)
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PlaceMarketingCampaignItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_campaign, parent, false)
        // Inflating with the parent and attachToRoot false gives the view non-null layoutParams
        // here, so the tile starts at the fixed width before bind chooses between it and
        // MATCH_PARENT.
        view.layoutParams.width = DEFAULT_WIDTH
        return CampaignItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Reads the item at the position argument, which isForViewType has already matched to a
        // PlaceMarketingCampaignItem.
        val item = items[position] as PlaceMarketingCampaignItem
        (holder as CampaignItemViewHolder).bind(item, items.isSingleItem())
    }

    /**
     * The cast holds because this delegate only creates CampaignItemViewHolder, a BaseViewHolder
     * subclass whose override clears the Glide request.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
    }

    inner class CampaignItemViewHolder(private val view: View) : BaseViewHolder(view) {

        private val campaignTitle: TextView = view.findViewById(EvnovelR.id.campaign_title)
        private val campaignOrganizationName: TextView = view.findViewById(EvnovelR.id.campaign_organization_name)
        private val campaignPlaceImage: CircleImageView = view.findViewById(EvnovelR.id.campaign_organization_image)
        private val campaignImage: ImageView = view.findViewById<RoundedImageView>(EvnovelR.id.campaign_image)

        init {
            addTapScaleEffect(view)
        }

        fun bind(item: PlaceMarketingCampaignItem, isSingleItem: Boolean) {
            // A lone campaign stretches over the whole row
            view.layoutParams.width = if (isSingleItem) ViewGroup.LayoutParams.MATCH_PARENT else DEFAULT_WIDTH
            campaignTitle.maxLines = 3
            campaignTitle.text = item.campaign.name
            // The organization name is hidden on every bind, so only the logo identifies the
            // place.
            campaignOrganizationName.setGone()
            Glide.with(view.context)
                .load(item.organization.logoImageUrl?.value)
                .animate(fadeInCallback())
                .into(campaignPlaceImage)
            // Unlike the logo request, this one sets an error drawable, which is shown when the
            // campaign image fails to load.
            Glide.with(view.context)
                .load(item.campaign.imageUrl?.value)
                .error(R.drawable.campaigns_no_photo_placeholder)
                .animate(fadeInCallback())
                .into(campaignImage)
            // This is reassigned on every bind, so a reused holder reports the campaign it shows
            // now.
            view.setOnClickListener { onClickListener(item.campaign) }
        }

        override fun onViewRecycled() {
            // Cancels any pending campaign image request, so a late result cannot land in a holder
            // that now shows another item.
            Glide.clear(campaignImage)
            super.onViewRecycled()
        }
    }
}
