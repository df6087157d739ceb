/*
 * Supplies a new SmsCodeViewState for each getViewState call; no instance is kept, so callers
 * never share a view state.
 */
package com.redmadrobot.plazius.auth.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.view.auth.SmsCodeViewState;

public class StartViewStateProvider extends ViewStateProvider{

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SmsCodeViewState();
    }
}
