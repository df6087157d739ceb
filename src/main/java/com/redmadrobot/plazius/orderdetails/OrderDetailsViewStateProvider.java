/*
 * Gives Moxy its view state as a new OrganizationsPresenter, built afresh on each getViewState
 * call.
 */
package com.redmadrobot.plazius.orderdetails;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.presentation.organizations.OrganizationsPresenter;

public class OrderDetailsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrganizationsPresenter();
    }
}
