package com.redmadrobot.plazius.presentation.presenters.deeplink;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.presentation.views.deeplink.DeepLinkPresenter;

/**
 * Hands out a new DeepLinkPresenter on every call, so each caller gets its own instance.
 */
public class ProfileViewStateProvider extends m{
    @Override
    public a_2<? extends i_2> getViewState() {
        return new DeepLinkPresenter();
    }
}
