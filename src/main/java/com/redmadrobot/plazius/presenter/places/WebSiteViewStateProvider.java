/*
 * Lets the MVP library get a WebSiteViewState through the general ViewStateProvider type, so
 * callers need not know the concrete view state class.
 */
package com.redmadrobot.plazius.presenter.places;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.ui.website.WebSiteViewState;

/**
 * Supplies the view state of PlacesPresenter's SearchView2; a new instance is built on every call.
 */
public class WebSiteViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WebSiteViewState();
    }
}
