/*
 * Returns a new ItemsViewImpl as the Moxy view state on each getViewState call; nothing is cached
 * in the provider.
 */
package com.redmadrobot.plazius.presentation.presenter.history;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.presentation.views.calls.ItemsViewImpl;

public class HistoryDetailViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ItemsViewImpl();
    }
}
