/*
 * Returns a newly created ScreenViewState as the MvpViewState on each getViewState call; no
 * instance is kept between calls.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.presentation.order.view.ScreenViewState;

public class CheckInConfirmViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ScreenViewState();
    }
}
