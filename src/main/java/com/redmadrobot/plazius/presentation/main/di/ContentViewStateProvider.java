package com.redmadrobot.plazius.presentation.main.di;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.presentation.split.SplitNavigationPresenter;

/**
 * Each call returns a new SplitNavigationPresenter with an empty command history.
 */
public class ContentViewStateProvider extends m {

    @Override public a_2<? extends i_2> getViewState() {
        return new SplitNavigationPresenter();
    }

}
