/*
 * Supplies a Moxy view state. Each getViewState call builds a new OrganizationViewImpl, so callers
 * never share one view state object.
 */
package com.redmadrobot.plazius.presentation.presenter.organization.settings;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.o.b.u.organization.OrganizationViewImpl;

public class SettingsEditPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrganizationViewImpl();
    }
}
