/*
 * Moxy asks this provider for the object that queues the commands sent to the view and replays
 * them when a view attaches; the object it gets is a DeepLinkViewState.
 */
package com.redmadrobot.evnovel.presentation.presenters.splash;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.deeplink.DeepLinkViewState;

/**
 * Supplies the view state of SplashPresenter's DeepLinkView; a new instance is built on every call.
 */
public class SplashViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DeepLinkViewState();
    }
}
