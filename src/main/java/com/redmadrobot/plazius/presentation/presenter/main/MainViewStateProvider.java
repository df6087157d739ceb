/*
 * Supplies Moxy with a newly built NavigationViewImpl on every getViewState call; the provider
 * keeps no instance.
 */
package com.redmadrobot.plazius.presentation.presenter.main;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.presentation.views.checkin.NavigationViewImpl;

public class MainViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NavigationViewImpl();
    }
}
