package com.redmadrobot.plazius.places.map.network;

import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.ui.view.places.networkmap.NetworkPlacesMapViewState;

/**
 * Each call builds a new NetworkPlacesMapViewState.
 */
public class MapPresenter extends m {
    @Override
    public com.b.a.b.a_2<? extends i_2> getViewState() {
        return new NetworkPlacesMapViewState();
    }
}
