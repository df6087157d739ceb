/*
 * Supplies a view state on demand: each getViewState call builds and returns a new
 * DialogViewState, so callers never share an instance.
 */
package com.redmadrobot.plazius.organization.info;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.presentation.organization.viewstate.DialogViewState;

public class LoyaltyPresenter extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new DialogViewState();
    }
}
