/*
 * Supplies a view state on demand: each getViewState call builds and returns a new MapViewState,
 * so callers never share an instance.
 */
package com.redmadrobot.plazius.presenter.rxadapters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.view.map.MapViewState;

public class MenuPresenter extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new MapViewState();
    }
}
