/*
 * Combines an organization's info with its wallet, marketing campaigns and gifts.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign

data class FullOrganization(
    val organization: OrganizationInfo,
    val wallet: Wallet?,
    val marketingCampaignList: List<MarketingCampaign>,
    val gifts: List<Gift>
)
