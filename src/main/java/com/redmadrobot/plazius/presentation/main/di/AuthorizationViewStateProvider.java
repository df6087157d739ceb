package com.redmadrobot.plazius.presentation.main.di;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.presentation.views.split.SplitOrderViewState;

/**
 * Each call returns a new SplitOrderViewState, so no queued commands carry over from earlier
 * instances.
 */
public class AuthorizationViewStateProvider extends m {

    @Override public a_2<? extends i_2> getViewState() {
        return new SplitOrderViewState();
    }

}
