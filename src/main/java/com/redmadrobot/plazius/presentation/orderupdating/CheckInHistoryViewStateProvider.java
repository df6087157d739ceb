/*
 * Returns a newly created OrderFlowPresenter as the MvpViewState on every getViewState call; each
 * caller gets a separate object.
 */
package com.redmadrobot.plazius.presentation.orderupdating;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.presentation.order.view.OrderFlowPresenter;

public class CheckInHistoryViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderFlowPresenter();
    }
}
