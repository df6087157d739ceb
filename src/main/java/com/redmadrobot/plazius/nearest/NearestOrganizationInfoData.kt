/*
 * Holds one nearest-organization result for the view: the organization, its gift display items,
 * campaign feed items capped for display, every campaign wrapped with the organization, and
 * whether campaign logos are shown.
 */
package com.redmadrobot.plazius.nearest

import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class NearestOrganizationInfoData(
        val organizationInfo: OrganizationInfo,
        val giftItems: List<DisplayableItem>,
        val campaignItems: List<FeedCampaignAdapterItem>,
        val allCampaigns: List<MarketingCampaignWithOrganizationSafe>,
        val showCampaignLogo: Boolean
)
