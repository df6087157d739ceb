/*
 * Backs a horizontal campaigns pager in which each entry's layoutId is both its view type and the
 * layout inflated for it. bindItem dispatches on the item's subtype. Campaign entries go through
 * bindCampaignView, which fills in the logo, image, name, activation state and date range, and
 * sets the click handlers. The "more" and "add" entries only get a title or a click handler. Every
 * bind resets visibility and listeners, because views are recycled between entries of the same
 * layout.
 */
package com.redmadrobot.plazius.ui.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.DateFormatter2
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

/**
 * activateClickListener defaults to null; without it, taps on the activate button and on
 * PromocodesListItemAdd entries do nothing.
 */
class CampaignsPagerAdapter(private val campaignsWithOrganizations: List<FeedCampaignAdapterItem>,
                            private val showOrganizationImage: Boolean,
                            private val clickListener: (MarketingCampaignWithOrganizationSafe) -> Unit,
                            private val clickOnMoreListener: () -> Unit,
                            private val activateClickListener: (() -> Unit)? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        bindItem(itemHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return campaignsWithOrganizations.size
    }

    override fun getItemViewType(position: Int): Int {
        // Entries that share a layoutId share recycled holders, so binding must overwrite
        // everything a previous entry set.
        return campaignsWithOrganizations[position].layoutId
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is used directly as a layout resource id, as produced by getItemViewType.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ItemViewHolder(view)
    }

    fun bindItem (holder: ItemViewHolder, position: Int) {
        // ChequeItemPromocodeElement is bound without the organization logo. FeedItemCampaignMore
        // and ChequeItemPromocodeAdd both route to clickOnMoreListener.
        when (val item = campaignsWithOrganizations[position]) {
            is FeedCampaignAdapterItem.FeedItemCampaignElement -> bindCampaignView(holder.itemView, item.data)
            is FeedCampaignAdapterItem.ChequeItemPromocodeElement -> bindCampaignView(holder.itemView, item.data, false)
            is FeedCampaignAdapterItem.FeedItemCampaignMore -> {
                // item.title is a string resource id, resolved here through the view's context.
                holder.itemView.findViewById<TextView>(ViewIds.fragment_feed_view_pager_campaigns_stub_text).text = holder.itemView.context.getString(item.title)
                holder.rootView.setOnClickListener {
                    clickOnMoreListener()
                }
            }
            is FeedCampaignAdapterItem.ChequeItemPromocodeAdd -> {
                holder.rootView.setOnClickListener {
                    clickOnMoreListener()
                }
            }
            is FeedCampaignAdapterItem.PromocodesListItemAdd -> {
                holder.rootView.setOnClickListener {
                    activateClickListener?.invoke()
                }
            }
        }
    }

    /**
     * With withOrganization false, the logo view's visibility is left as it was inflated or as an
     * earlier bind set it.
     */
    private fun bindCampaignView(v: View, c: MarketingCampaignWithOrganizationSafe, withOrganization: Boolean = true) {
        if (withOrganization) {
            val imageUrl = c.organization.imageUrl?.value
            // The logo is shown only when the adapter allows organization images and the
            // organization has a URL. Otherwise it is hidden, which also clears it on recycled
            // views.
            if (showOrganizationImage && imageUrl != null) {
                setVisible(v.findViewById(ViewIds.item_feed_campaigns_pager_image_organization))
                Glide.with(v.context).load(imageUrl)
                        .asBitmap()
                        .into(OrganizationLogoTarget(v.findViewById(ViewIds.item_feed_campaigns_pager_image_organization),
                                R.dimen.organization_logo_normal))
            } else {
                setGone(v.findViewById(ViewIds.item_feed_campaigns_pager_image_organization))
            }
        }
        val imageView = v.findViewById<ImageView>(ViewIds.item_feed_campaigns_pager_image)
        val campaignImageUrl = c.marketingCampaign.imageUrl?.value
        // Without a campaign image the placeholder is shown instead
        if (campaignImageUrl == null ||
            Glide.with(v.context)
                .load(campaignImageUrl)
                .fallback(R.drawable.campaigns_no_photo_placeholder)
                .error(R.drawable.campaigns_no_photo_placeholder)
                .into(imageView) == null
        ) {
            imageView.setImageResource(R.drawable.campaigns_no_photo_placeholder)
        }
        v.findViewById<TextView>(ViewIds.fragment_main_feed_campaigns_pager_item_campaigns_name).text = c.marketingCampaign.name
        val activatableCampaignDescriptor = c.marketingCampaign.activatableCampaignDescriptor
        // A campaign without an activation descriptor hides all three activation views, so nothing
        // from a previous activatable campaign remains on the recycled view.
        if (activatableCampaignDescriptor == null) {
            setGone(v.findViewById(ViewIds.fragment_main_feed_campaigns_pager_item_campaigns_activate_button))
            setGone(v.findViewById(ViewIds.fragment_main_feed_campaigns_pager_item_campaigns_activated))
            setGone(v.findViewById(ViewIds.fragment_main_feed_campaigns_pager_item_campaigns_date))
        } else {
            // The button and the "activated" label get opposite flags, so their visibility always
            // follows the activated state in mirror image.
            v.findViewById<TextView>(ViewIds.fragment_main_feed_campaigns_pager_item_campaigns_activate_button).toggleGone(!activatableCampaignDescriptor.activated)
                v.findViewById<TextView>(ViewIds.fragment_main_feed_campaigns_pager_item_campaigns_activated).toggleGone(activatableCampaignDescriptor.activated)
                v.findViewById<TextView>(ViewIds.fragment_main_feed_campaigns_pager_item_campaigns_date).apply {
                    // splitDate yields a Triple. It is passed to the template in reverse order,
                    // with its second part turned into a month name.
                    val fromDate = DateFormatter2.splitDate(c.marketingCampaign.from.value)
                    // Without an end date, the text is the "from" part followed by a space and an
                    // empty string.
                    text = "${context.getString(R.string.stamps_duration_template_from).format(fromDate.third, DateFormatter2.monthName(fromDate.second), fromDate.first)} ${c.marketingCampaign.to?.value?.let {
                        DateFormatter2.splitDate(it)
                    }?.let {
                        context.getString(R.string.stamps_duration_template_to).format(it.third, DateFormatter2.monthName(it.second), it.first)
                    } ?: ""}"
                    // The view is made visible again because the branch above may have hidden it
                    // for an earlier campaign.
                    setVisible(this)
            }
        }

        // The activate listener is set even when the button is hidden, and it forwards only if a
        // callback was supplied.
        v.findViewById<TextView>(ViewIds.fragment_main_feed_campaigns_pager_item_campaigns_activate_button)
            .setOnClickListener {
                activateClickListener?.invoke()
            }

        // A tap anywhere else on the card passes the whole campaign with its organization to
        // clickListener.
        v.setOnClickListener {
            clickListener.invoke(c)
        }
    }

}
