/*
 * Returns a new InitPresenter as the view state on each call; the declared return type requires it
 * to be an MvpViewState.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.mvp.view.InitPresenter;

public class ProfilePresenter2 extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new InitPresenter();
    }
}
