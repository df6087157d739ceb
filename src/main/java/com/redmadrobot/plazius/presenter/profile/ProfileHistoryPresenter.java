/*
 * Returns a new ProfileScreenPresenter as the view state on every call, which the return type
 * requires to be an MvpViewState.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.plazius.mvp.view.ProfileScreenPresenter;

public class ProfileHistoryPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfileScreenPresenter();
    }
}
