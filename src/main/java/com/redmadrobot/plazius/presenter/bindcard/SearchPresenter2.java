/*
 * Supplies a view state on demand: each getViewState call builds and returns a new PageViewState,
 * so callers never share an instance.
 */
package com.redmadrobot.plazius.presenter.bindcard;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.ui.page.PageViewState;

public class SearchPresenter2 extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new PageViewState();
    }
}
