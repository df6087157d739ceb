package com.redmadrobot.plazius.presentation.presenters.ad;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.presentation.stub.StubScreenViewImpl;

/**
 * Returns a fresh StubScreenViewImpl on each call; nothing is cached between calls.
 */
public class SettingsViewStateProvider extends m{
    @Override
    public a_2<? extends i_2> getViewState() {
        return new StubScreenViewImpl();
    }
}
