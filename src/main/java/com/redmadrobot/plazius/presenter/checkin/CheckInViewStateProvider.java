package com.redmadrobot.plazius.presenter.checkin;

import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.ui.view.places.checkin.CheckInViewState;

/**
 * Each call builds a new CheckInViewState.
 */
public class CheckInViewStateProvider extends m {
    @Override
    public com.b.a.b.a_2<? extends i_2> getViewState() {
        return new CheckInViewState();
    }
}
