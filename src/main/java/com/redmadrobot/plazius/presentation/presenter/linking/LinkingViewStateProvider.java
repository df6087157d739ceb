/*
 * Gives Moxy a fresh LinkingViewState every time getViewState is called, so each caller receives
 * its own instance.
 */
package com.redmadrobot.plazius.presentation.presenter.linking;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.plazius.presentation.view.linking.LinkingViewState;

public class LinkingViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LinkingViewState();
    }
}
