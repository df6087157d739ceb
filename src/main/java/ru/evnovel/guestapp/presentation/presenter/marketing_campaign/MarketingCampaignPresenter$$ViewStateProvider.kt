/*
 * getViewState constructs MarketingCampaignView$$State anew each time, giving every
 * MarketingCampaignPresenter Moxy creates a command log of its own that no other presenter writes
 * to.
 */
package ru.evnovel.guestapp.presentation.presenter.marketing_campaign

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

import ru.evnovel.guestapp.presentation.view.marketing_campaign.`MarketingCampaignView$$State`

/**
 * Supplies the view state that records and replays the commands for MarketingCampaignView.
 */
class `MarketingCampaignPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MarketingCampaignView$$State`()
}
