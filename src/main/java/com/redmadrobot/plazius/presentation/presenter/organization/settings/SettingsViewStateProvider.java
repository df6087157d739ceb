/*
 * Gives Moxy a view state by returning a new OrganizationPresenter on every call. The declared
 * return type requires that class to extend MvpViewState.
 */
package com.redmadrobot.plazius.presentation.presenter.organization.settings;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.o.b.u.organization.OrganizationPresenter;

public class SettingsViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrganizationPresenter();
    }
}
