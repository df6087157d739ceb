/*
 * Renders marketing campaign rows in a delegate-based RecyclerView adapter. isForViewType picks
 * the items, onCreateViewHolder inflates the campaign row layout, and onBindViewHolder passes each
 * row to the private View.bind extension. That extension loads pictures with Glide, sets the name
 * and click handler, and writes dates through bindDates and formatDate. The logo flag and click
 * callback are fixed per delegate and shared by every row.
 */
package com.redmadrobot.plazius.ui.campaigns2

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganization
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import org.joda.time.DateTime
import ru.evnovel.meyramgroup.R

class CampaignAdapterDelegate(
    private val showOrganizationLogo: Boolean,
    private val clickListener: (MarketingCampaignWithOrganizationSafe) -> Unit
) : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is MarketingCampaignWithOrganization
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = layoutInflater.inflate(R.layout.activity_campaigns_list_item_layout, parent, false)
        return ItemViewHolder(root)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val campaignWithOrganization = items[position] as MarketingCampaignWithOrganizationSafe
        // The click lambda captures this position's item, so a tap reports the campaign that was
        // bound at that time.
        holder.itemView.bind(
            campaignWithOrganization,
            { clickListener(campaignWithOrganization) },
            showOrganizationLogo
        )
    }

    private fun View.bind(
        marketingCampaignWithOrganizationSafe: MarketingCampaignWithOrganizationSafe,
        onClick: () -> Unit,
        showOrganizationLogo: Boolean
    ) {
        val marketingCampaign = marketingCampaignWithOrganizationSafe.marketingCampaign

        // A missing image URL is passed as an empty string instead of null. The same no-photo
        // placeholder is shown while loading and on error.
        Glide.with(context)
            .load(marketingCampaign.imageUrl?.value.orEmpty())
            .asBitmap()
            .placeholder(R.drawable.campaigns_no_photo_placeholder)
            .error(R.drawable.campaigns_no_photo_placeholder)
            .into(findViewById<ImageView>(ViewIds.id.campaigns_list_item_layout_image))

        findViewById<TextView>(ViewIds.id.campaigns_list_item_layout_name).text = marketingCampaign.name

        // Setting the listener on every bind replaces the one left by the row's previous item,
        // since row views are reused.
        setOnClickListener { onClick() }

        val organizationLogoUrl = marketingCampaignWithOrganizationSafe.organization.logoImageUrl?.value
        // Both branches set the logo view's visibility because a reused row may still show a logo
        // from its previous item. A logo needs both the flag and a non-null URL.
        if (showOrganizationLogo && organizationLogoUrl != null) {
            this.findViewById<ImageView>(ViewIds.id.campaigns_list_item_layout_image_organization).setVisible()
            Glide.with(context)
                .load(organizationLogoUrl)
                .asBitmap()
                .into(
                    OrganizationLogoTarget(
                        this.findViewById(ViewIds.id.campaigns_list_item_layout_image_organization),
                        R.dimen.organization_logo_big
                    )
                )
        } else {
            this.findViewById<ImageView>(ViewIds.id.campaigns_list_item_layout_image_organization).setGone()
        }

        bindDates(
            findViewById<TextView>(ViewIds.id.campaigns_list_item_layout_date),
            marketingCampaign.from.value,
            marketingCampaign.to?.value
        )
    }

    // Shows the start date and, when the campaign has one, the end date
    private fun bindDates(view: TextView, from: DateTime, to: DateTime?) {
        // The from text and, only when to is non-null, the to text are joined with nothing between
        // them, so any spacing must come from the string resources.
        view.text = view.context.getString(R.string.campaigns_card_from_date, formatDate(from).toString()) +
                (if (to == null) ""
                else view.context.getString(R.string.campaigns_card_to_date, formatDate(to).toString()))
    }

    /**
     * The pattern gives a two-digit day and month and a four-digit year joined by dots, so day 5
     * of month 3 prints as 05.03 followed by the year.
     */
    private fun formatDate(time: DateTime): CharSequence =
        DateFormat.format("dd.MM.yyyy", time.toDate())
}
