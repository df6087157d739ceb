package com.redmadrobot.plazius.map.presenter;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.map.coach.MapCoachViewState;

/**
 * Returns a new MapCoachViewState per call.
 */
public class LocationViewStateProvider extends m {

    @Override
    public a_2<? extends i_2> getViewState() {
        return new MapCoachViewState();
    }
}
