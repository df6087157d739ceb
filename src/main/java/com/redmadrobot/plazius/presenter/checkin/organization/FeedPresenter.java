/*
 * Builds a fresh OrganizationCheckInPresenter as the view state on every call, which the return
 * type requires to extend MvpViewState.
 */
package com.redmadrobot.plazius.presenter.checkin.organization;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.organization.checkin.OrganizationCheckInPresenter;

public class FeedPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrganizationCheckInPresenter();
    }
}
