package com.redmadrobot.plazius.presenter.rxadapters;

import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.ui.view.places.map.PlacesMapViewState;

/**
 * Each call builds a new PlacesMapViewState.
 */
public class MenuPresenter extends m {
    @Override
    public com.b.a.b.a_2<? extends i_2> getViewState() {
        return new PlacesMapViewState();
    }
}
