/*
 * Returns a newly created OrderViewState as the MvpViewState on every getViewState call; no
 * instance is cached or shared between callers.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.presentation.order.view.OrderViewState;

public class CheckInSummaryViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderViewState();
    }
}
