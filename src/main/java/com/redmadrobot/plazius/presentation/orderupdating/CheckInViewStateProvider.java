package com.redmadrobot.plazius.presentation.orderupdating;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.presentation.order.view.ScreenPresenter;

/**
 * Returns a new ScreenPresenter per call.
 */
public class CheckInViewStateProvider extends m {

    @Override
    public a_2<? extends i_2> getViewState() {
        return new ScreenPresenter();
    }
}
