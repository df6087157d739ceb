/*
 * Returns a new WebPageViewState on every call, so each caller gets its own view state.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.mvp.view.WebPageViewState;

public class ProfileOrdersPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WebPageViewState();
    }
}
