package com.redmadrobot.plazius.presenter.places;

import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.ui.places.PlacesViewState;

/**
 * Each call builds a new PlacesViewState.
 */
public class HeaderPresenter extends m {
    @Override
    public com.b.a.b.a_2<? extends i_2> getViewState() {
        return new PlacesViewState();
    }
}
