/*
 * Pairs PlaceMarketingCampaignsListPresenter with MarketingCampaignListView$$State, whose name
 * differs from the presenter's; each call builds a fresh instance, so recorded commands stay per
 * presenter.
 */
package ru.evnovel.guestapp.presentation.presenter.marketing_campaign

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.marketing_campaign.`MarketingCampaignListView$$State`

/**
 * Supplies the view state that records and replays the commands for MarketingCampaignListView.
 */
class `PlaceMarketingCampaignsListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MarketingCampaignListView$$State`()
}
