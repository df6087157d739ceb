/*
 * Returns a newly created MarketingNavigationPresenter as the MvpViewState for each getViewState
 * call; nothing is cached between calls.
 */
package com.redmadrobot.plazius.presentation.campaigns;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.ui.campaigns.MarketingNavigationPresenter;

public class BookingDetailsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MarketingNavigationPresenter();
    }
}
