/*
 * Gives Moxy a view state for its presenter: each getViewState call returns a separate
 * ScreenPresenter instance.
 */
package com.redmadrobot.plazius.presentation.start.di;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.screen.ScreenPresenter;

public class StartViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ScreenPresenter();
    }

}
