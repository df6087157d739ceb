/*
 * Supplies a view state on demand: each getViewState call builds and returns a new
 * PlacesViewState, so callers never share an instance.
 */
package com.redmadrobot.plazius.presenter.feed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.ui.places.PlacesViewState;

public class SourcePresenter extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new PlacesViewState();
    }
}
