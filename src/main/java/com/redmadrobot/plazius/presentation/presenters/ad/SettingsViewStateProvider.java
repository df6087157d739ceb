/*
 * Returns a newly created StubScreenViewImpl as the MvpViewState on every getViewState call; no
 * instance is cached between calls.
 */
package com.redmadrobot.plazius.presentation.presenters.ad;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.presentation.stub.StubScreenViewImpl;

public class SettingsViewStateProvider extends ViewStateProvider{
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new StubScreenViewImpl();
    }
}
