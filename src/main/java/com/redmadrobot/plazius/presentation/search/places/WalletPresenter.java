/*
 * Returns a new SearchPresenter2 as the view state on each call; the return type requires it to be
 * an MvpViewState.
 */
package com.redmadrobot.plazius.presentation.search.places;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.o.b.u.search.SearchPresenter2;

public class WalletPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchPresenter2();
    }
}
