package com.redmadrobot.plazius.presentation.main.di;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.presentation.split.MainScreenPresenter;

/**
 * Each call returns a new MainScreenPresenter, so commands kept by one instance are never seen by
 * another.
 */
public class SettingsViewStateProvider extends m {

    @Override
    public a_2<? extends i_2> getViewState() {
        return new MainScreenPresenter();
    }
}
