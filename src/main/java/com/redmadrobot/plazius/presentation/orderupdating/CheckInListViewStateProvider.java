package com.redmadrobot.plazius.presentation.orderupdating;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.presentation.order.view.CloseViewState;

/**
 * Returns a new CloseViewState per call.
 */
public class CheckInListViewStateProvider extends m {

    @Override
    public a_2<? extends i_2> getViewState() {
        return new CloseViewState();
    }
}
