/*
 * Supplies a new CountrySearchViewState on every getViewState call, so each caller gets its own
 * view state object rather than a shared one.
 */
package com.redmadrobot.plazius.auth.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.view.auth.CountrySearchViewState;

public class AuthViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CountrySearchViewState();
    }
}
