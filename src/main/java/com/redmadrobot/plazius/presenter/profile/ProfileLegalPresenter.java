/*
 * Returns a fresh OrganizationViewState on each call, so no view state instance is shared.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.mvp.view.OrganizationViewState;

public class ProfileLegalPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrganizationViewState();
    }
}
