package com.redmadrobot.plazius.presentation.campaigns;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.ui.campaigns.MarketingCampaignPresenter2;

/**
 * Returns a new MarketingCampaignPresenter2 per call.
 */
public class BookingViewStateProvider extends m {
    @Override
    public a_2<? extends i_2> getViewState() {
        return new MarketingCampaignPresenter2();
    }
}
