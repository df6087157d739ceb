/*
 * Returns a new NearbyViewImpl as the Moxy view state on each getViewState call, so no caller
 * shares an instance.
 */
package com.redmadrobot.plazius.presentation.presenter.nearest;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.presentation.views.campaigns.NearbyViewImpl;

public class NearestOrganizationInfoViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NearbyViewImpl();
    }
}
