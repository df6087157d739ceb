/*
 * RootView contract for marketing campaign screens, showing a Gift, GiftGroup or
 * MarketingCampaign, each paired with an OrganizationInfo, plus a title and a campaign item.
 * Progress, empty state, retry and onboarding each come as paired show and hide calls. Refreshing,
 * dialogs and URL opening round it out.
 */
package com.redmadrobot.evnovel.presentation.views.campaigns

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.nearest.NearestOrganizationInfoData
import com.redmadrobot.plazius.presentation.views.RootView

interface MarketingCampaignsView : RootView {

    fun close()

    fun showGift(gift: Gift, organizationInfo: OrganizationInfo)

    fun showGiftGroup(giftGroup: GiftGroup, organizationInfo: OrganizationInfo)

    fun showMarketingCampaign(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo)

    fun showTitle(title: String)

    fun showCampaignItem(campaignItem: NearestOrganizationInfoData)

    fun showProgress()
    fun hideProgress()
    fun showEmptyState()
    fun hideEmptyState()
    fun showRetry()
    fun hideRetry()
    fun showOnboarding()
    fun hideOnboarding()
    fun refresh()
    /**
     * Takes a message and a no-argument callback, so the caller supplies the follow-up action.
     */
    fun showDialog(message: String, callback: () -> Unit)
    fun openUrl(url: String)
}
