package com.redmadrobot.plazius.presentation.orderupdating;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.presentation.order.view.OrderFlowPresenter;

/**
 * Returns a new OrderFlowPresenter per call.
 */
public class CheckInHistoryViewStateProvider extends m {

    @Override
    public a_2<? extends i_2> getViewState() {
        return new OrderFlowPresenter();
    }
}
