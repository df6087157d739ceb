/*
 * Supplies a view state on demand: each getViewState call builds and returns a new
 * OrganizationViewState from the view.organization package.
 */
package com.redmadrobot.plazius.presentation.placeshortinfo;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.view.organization.OrganizationViewState;

public class ContactsPresenter extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new OrganizationViewState();
    }
}
