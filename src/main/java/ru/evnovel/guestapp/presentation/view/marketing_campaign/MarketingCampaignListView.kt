/*
 * Declares the three calls a presenter makes on a campaign list screen: show a list, show the
 * empty state, or open one campaign. Each call carries the OrganizationInfo along with the
 * campaign data.
 */
package ru.evnovel.guestapp.presentation.view.marketing_campaign

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.presentation.views.RootView

interface MarketingCampaignListView : RootView {

    fun showContent(marketingCampaigns: List<MarketingCampaign>, organizationInfo: OrganizationInfo)

    fun showEmpty()

    fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo)
}
