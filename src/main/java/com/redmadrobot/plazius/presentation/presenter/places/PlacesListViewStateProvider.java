/*
 * Returns a new StubPresenter as the Moxy view state on each getViewState call; the provider
 * caches nothing.
 */
package com.redmadrobot.plazius.presentation.presenter.places;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.presentation.stub2.StubPresenter;

public class PlacesListViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new StubPresenter();
    }
}
