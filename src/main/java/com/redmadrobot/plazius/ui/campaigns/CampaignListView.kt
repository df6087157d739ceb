/*
 * Campaign list contract: it renders the campaigns as DisplayableItem entries together with the
 * isCampaignSafe flag. From the list it opens campaign or stamp details, each with its
 * OrganizationInfo, or a promocode place.
 */
package com.redmadrobot.plazius.ui.campaigns

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView

interface CampaignListView : RootView {

    fun showCampaignList(campaignsList: List<DisplayableItem>, isCampaignSafe: Boolean)

    fun showCampaignDetails(campaign: MarketingCampaign, organizationInfo: OrganizationInfo)

    /**
     * Stamp campaigns come as MarketingCampaignStamp, a separate type from the MarketingCampaign
     * that showCampaignDetails takes.
     */
    fun showStampDetails(stampCampaign: MarketingCampaignStamp, organizationInfo: OrganizationInfo)

    fun showPromocodePlace(place: PromocodeCampaignPlaceInfo)
}
