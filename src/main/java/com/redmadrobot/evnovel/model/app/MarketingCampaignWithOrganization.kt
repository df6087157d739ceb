/*
 * Pairs a marketing campaign with an organization that may be missing and an optional network, as
 * a displayable, serializable item. The class and its organization property are open, so a
 * subclass can narrow the organization to non-null.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import java.io.Serializable

open class MarketingCampaignWithOrganization(
    val marketingCampaign: MarketingCampaign,
    open val organization: OrganizationInfo?,
    val network: Network? = null,
) : DisplayableItem, Serializable
