/*
 * Shows the campaigns of one place: on first attach the view gets either the empty state or the
 * list with its organization. A tapped campaign is sent back with the same organization to open
 * its own screen. Dependencies are injected in init.
 */
package ru.evnovel.guestapp.presentation.presenter.marketing_campaign

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import ru.evnovel.guestapp.presentation.view.marketing_campaign.MarketingCampaignListView

class PlaceMarketingCampaignsListPresenter(
        private val marketingCampaigns: List<MarketingCampaign>,
        private val organizationInfo: OrganizationInfo
) : BasePresenter<MarketingCampaignListView>() {

    init {
        ComponentRegistry.componentManager
                .getReferralCampaignComponent()
                .inject(this)
    }

    override fun onFirstViewAttach() {
        // An empty list never reaches showContent.
        if(marketingCampaigns.isEmpty()){
            viewState.showEmpty()
        } else {
            viewState.showContent(marketingCampaigns, organizationInfo)
        }
    }

    fun onCampaignClicked(campaign: MarketingCampaign) {
        viewState.switchToMarketingCampaignScreen(campaign, organizationInfo)
    }

}
