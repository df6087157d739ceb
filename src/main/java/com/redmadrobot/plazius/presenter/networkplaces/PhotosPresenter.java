/*
 * Supplies a view state on demand: each getViewState call builds and returns a new MapPresenter
 * from the presentation.map package.
 */
package com.redmadrobot.plazius.presenter.networkplaces;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.presentation.map.MapPresenter;

public class PhotosPresenter extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new MapPresenter();
    }
}
