package com.redmadrobot.plazius.presentation.orderupdating;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.presentation.order.view.CheckInScreenPresenter;

/**
 * Returns a new CheckInScreenPresenter per call.
 */
public class RpkCheckInViewStateProvider extends m {
    @Override
    public a_2<? extends i_2> getViewState() {
        return new CheckInScreenPresenter();
    }
}
