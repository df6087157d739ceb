/*
 * Renders a PromocodeCampaign as a small card in a delegate-based RecyclerView list and reports
 * taps to a callback supplied by the owner. The delegate claims positions holding a
 * PromocodeCampaign and inflates the card layout. On bind it casts the holder and the item, then
 * hands the campaign to CampaignItemViewHolder.bind. Binding sets the title, starts a Glide image
 * load with a placeholder and fade-in, and sets the end date text. It also replaces the click
 * listener with one that captures the current item, and recycling clears the Glide request for the
 * image view.
 */
package ru.evnovel.guestapp.ui.adapters.profile.wallets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.extensions.fadeInCallback
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.debounceClick

import ru.evnovel.guestapp.ui.activity.marketing_campaign.getMarketingCampaignDatesText
import ru.evnovel.meyramgroup.R

/**
 * onClickListener receives the campaign that was bound to the card when it was tapped.
 */
class PromocodeCampaignDelegate(
    private val onClickListener: (item: PromocodeCampaign) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is PromocodeCampaign

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return CampaignItemViewHolder(layoutInflater.inflate(R.layout.item_promocode_campaign_small, parent, false))
    }

    /**
     * Ignores payloads and rebinds the whole card each time. The holder cast holds because
     * onCreateViewHolder here only creates CampaignItemViewHolder.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as CampaignItemViewHolder).bind(item = items[holder.adapterPosition] as PromocodeCampaign)
    }

    /**
     * Routes recycling to the holder, so its override can cancel the image load before the base
     * cleanup runs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = (holder as BaseViewHolder).onViewRecycled()

    inner class CampaignItemViewHolder(view: View) : BaseViewHolder(view) {

        private val campaignTitle: TextView = view.findViewById(ViewIds.promocode_campaign_title)
        private val campaignToDate: TextView = view.findViewById(ViewIds.promocode_campaign_to_date)
        private val campaignImage: ImageView = view.findViewById(ViewIds.promocode_campaign_image)

        init {
            // Set once per holder in init rather than on every bind, because the effect does not
            // depend on the item.
            itemView.addTapScaleEffect()
        }

        override fun onViewRecycled() {
            // Cancels any pending Glide load for this view, so a reused holder does not receive
            // the previous campaign's image.
            Glide.clear(campaignImage)
            super.onViewRecycled()
        }

        fun bind(item: PromocodeCampaign) {
            campaignTitle.text = item.marketingCampaign.name
            // When imageUrl is null, Glide gets no source to load and the placeholder drawable
            // remains.
            Glide.with(itemView.context)
                .load(item.marketingCampaign.imageUrl?.value)
                .placeholder(R.drawable.campaigns_no_photo_placeholder)
                .animate(fadeInCallback())
                .into(campaignImage)
            campaignToDate.toggleGone(item.marketingCampaign.to != null)
            campaignToDate.text = getMarketingCampaignDatesText(itemView.context, item.marketingCampaign.to)
            // Reassigned on every bind so the closure captures the current item, not one from an
            // earlier position this holder showed.
            itemView.setOnClickListener { debounceClick(TOUCH_FREEZE_TIME) { onClickListener(item) } }
        }
    }

    companion object {

        private const val TOUCH_FREEZE_TIME = 300L
    }
}
