/*
 * Returns a newly created MarketingCampaignPresenter2 as the MvpViewState on each getViewState
 * call; no instance is reused between calls.
 */
package com.redmadrobot.plazius.presentation.campaigns;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.ui.campaigns.MarketingCampaignPresenter2;

public class BookingViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MarketingCampaignPresenter2();
    }
}
