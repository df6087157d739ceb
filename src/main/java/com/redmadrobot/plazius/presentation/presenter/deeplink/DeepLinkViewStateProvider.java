/*
 * Supplies Moxy with a new DeepLinkViewState each time getViewState is called; nothing is stored
 * in the provider.
 */
package com.redmadrobot.plazius.presentation.presenter.deeplink;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.plazius.ui.view.deeplink.DeepLinkViewState;

public class DeepLinkViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DeepLinkViewState();
    }
}
