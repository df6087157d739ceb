/*
 * Supplies a new MapCoachViewState on each getViewState call, giving every caller its own view
 * state object.
 */
package com.redmadrobot.plazius.map.presenter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.plazius.map.coach.MapCoachViewState;

public class LocationViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MapCoachViewState();
    }
}
