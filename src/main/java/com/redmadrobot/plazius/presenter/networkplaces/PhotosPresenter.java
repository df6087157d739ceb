package com.redmadrobot.plazius.presenter.networkplaces;

import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.ui.view.places.network.NetworkPlacesViewState;

/**
 * Each call builds a new NetworkPlacesViewState.
 */
public class PhotosPresenter extends m {
    @Override
    public com.b.a.b.a_2<? extends i_2> getViewState() {
        return new NetworkPlacesViewState();
    }
}
