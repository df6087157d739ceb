/*
 * Gives Moxy a view state by building a new RootPresenter on every getViewState call, so no
 * instance is shared between callers.
 */
package com.redmadrobot.plazius.checkin;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.presentation.root.RootPresenter;

public class CheckInViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RootPresenter();
    }
}
