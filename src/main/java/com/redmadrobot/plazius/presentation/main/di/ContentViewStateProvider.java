/*
 * Gives Moxy a view state for its presenter: each getViewState call returns a separate
 * SplitNavigationPresenter instance.
 */
package com.redmadrobot.plazius.presentation.main.di;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.presentation.split.SplitNavigationPresenter;

public class ContentViewStateProvider extends ViewStateProvider {

    @Override public MvpViewState<? extends MvpView> getViewState() {
        return new SplitNavigationPresenter();
    }

}
