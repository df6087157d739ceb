package com.redmadrobot.plazius.presenter.rxadapters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.plazius.ui.view.places.map.PlacesMapViewState;

/**
 * Each call builds a new PlacesMapViewState.
 */
public class MenuPresenter extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new PlacesMapViewState();
    }
}
