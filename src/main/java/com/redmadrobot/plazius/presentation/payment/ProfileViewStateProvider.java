/*
 * Builds and returns a new ExitScreenViewState for Moxy on each getViewState call; no instance is
 * kept.
 */
package com.redmadrobot.plazius.presentation.payment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.o.b.cardlinking.ExitScreenViewState;

public class ProfileViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ExitScreenViewState();
    }
}
