/*
 * Bundles a list of marketing campaigns with one organization's info into a single DisplayableItem
 * value.
 */
package ru.evnovel.guestapp.model

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class AllCampaignsItem(
    val items: List<MarketingCampaign>,
    val organization: OrganizationInfo
) : DisplayableItem
