/*
 * Single campaign contract: it shows a campaign with its organization or a promocode by id, offers
 * retry, refresh and empty states, and opens sharing through a ShareLink.
 */
package com.redmadrobot.plazius.ui.campaigns

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.presentation.views.RootView

interface CampaignView : RootView {

    fun showCampaign(campaign: MarketingCampaign, organization: OrganizationInfo)

    fun showPromocode(promocodeId: String)

    fun showRetry()

    fun refresh()

    fun showEmptyState()

    fun navigateToSharing(shareLink: ShareLink)
}
