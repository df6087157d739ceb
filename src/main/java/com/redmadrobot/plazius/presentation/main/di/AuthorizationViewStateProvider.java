/*
 * Gives Moxy a view state for its presenter: each getViewState call returns a separate
 * SplitOrderPresenter instance.
 */
package com.redmadrobot.plazius.presentation.main.di;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.evnovel.presentation.split.SplitOrderPresenter;

public class AuthorizationViewStateProvider extends ViewStateProvider {

    @Override public MvpViewState<? extends MvpView> getViewState() {
        return new SplitOrderPresenter();
    }

}
