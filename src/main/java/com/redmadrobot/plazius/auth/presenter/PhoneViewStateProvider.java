/*
 * Supplies a new AuthViewState on every getViewState call; nothing is cached, so each caller gets
 * a separate view state.
 */
package com.redmadrobot.plazius.auth.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.plazius.view.auth.AuthViewState;

public class PhoneViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AuthViewState();
    }
}
