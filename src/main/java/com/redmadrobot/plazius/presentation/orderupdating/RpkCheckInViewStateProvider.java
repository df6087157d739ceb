/*
 * Returns a newly created CheckInScreenPresenter as the MvpViewState on every getViewState call;
 * no instance is reused across calls.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.presentation.order.view.CheckInScreenPresenter;

public class RpkCheckInViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CheckInScreenPresenter();
    }
}
