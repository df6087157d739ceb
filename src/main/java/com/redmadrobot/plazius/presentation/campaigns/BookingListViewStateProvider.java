/*
 * Returns a newly created OrganizationListPresenter as the MvpViewState on every getViewState
 * call, so callers never share one instance.
 */
package com.redmadrobot.plazius.presentation.campaigns;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.ui.campaigns.OrganizationListPresenter;

public class BookingListViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrganizationListPresenter();
    }
}
