/*
 * Returns a newly created DeepLinkPresenter as the MvpViewState on every getViewState call;
 * callers never share one instance.
 */
package com.redmadrobot.plazius.presentation.presenters.deeplink;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.redmadrobot.plazius.presentation.views.deeplink.DeepLinkPresenter;

public class ProfileViewStateProvider extends ViewStateProvider{
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DeepLinkPresenter();
    }
}
