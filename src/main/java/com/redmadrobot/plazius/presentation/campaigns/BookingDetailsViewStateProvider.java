package com.redmadrobot.plazius.presentation.campaigns;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.ui.campaigns.MarketingNavigationPresenter;

/**
 * Returns a new MarketingNavigationPresenter per call.
 */
public class BookingDetailsViewStateProvider extends m {
    @Override
    public a_2<? extends i_2> getViewState() {
        return new MarketingNavigationPresenter();
    }
}
