/*
 * Feed entry that pairs a campaign with its organization and network, plus the distance in meters
 * from the user's location, or null when unknown.
 */
package ru.evnovel.guestapp.usecase.campaign

import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganization
import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign

class MarketingCampaignFeedDisplayableItem(
    marketingCampaign: MarketingCampaign,
    info: OrganizationInfo?,
    network: Network?,
    val distance: Double?
) : MarketingCampaignWithOrganization(marketingCampaign, info, network)
