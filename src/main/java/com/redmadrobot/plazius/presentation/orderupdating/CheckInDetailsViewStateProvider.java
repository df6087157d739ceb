/*
 * Returns a newly created MainScreenPresenter as the MvpViewState for every getViewState call;
 * nothing is cached, so no two callers share it.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.presentation.order.view.MainScreenPresenter;

public class CheckInDetailsViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainScreenPresenter();
    }
}
