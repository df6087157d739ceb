package com.redmadrobot.plazius.presentation.start.di;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.screen.ScreenPresenter;

/**
 * Provides the view state for this screen; each call builds a new ScreenPresenter, so no state is
 * shared between calls.
 */
public class StartViewStateProvider extends m {

    @Override
    public a_2<? extends i_2> getViewState() {
        return new ScreenPresenter();
    }

}
