/*
 * Campaign variant whose organization is never null: it overrides the open property with a
 * non-nullable type and passes the same value to the base constructor.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign

class MarketingCampaignWithOrganizationSafe(
    marketingCampaign: MarketingCampaign,
    override val organization: OrganizationInfo,
    network: Network? = null,
) : MarketingCampaignWithOrganization(marketingCampaign, organization, network)
