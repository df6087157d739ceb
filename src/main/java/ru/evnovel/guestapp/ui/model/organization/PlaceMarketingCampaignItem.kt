/*
 * Pairs a marketing campaign with an organization as one DisplayableItem, so a single list entry
 * carries both.
 */
package ru.evnovel.guestapp.ui.model.organization

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class PlaceMarketingCampaignItem(
    val campaign: MarketingCampaign,
    val organization: OrganizationInfo
) : DisplayableItem
