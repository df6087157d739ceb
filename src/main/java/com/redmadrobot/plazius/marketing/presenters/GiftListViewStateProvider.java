/*
 * Gives Moxy a view state for its presenter: each getViewState call builds and returns a separate
 * CampaignViewImpl instance.
 */
package com.redmadrobot.plazius.marketing.presenters;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.presentation.giftcampaign.CampaignViewImpl;

public class GiftListViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CampaignViewImpl();
    }
}
