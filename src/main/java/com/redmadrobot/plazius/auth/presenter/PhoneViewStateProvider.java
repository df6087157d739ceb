package com.redmadrobot.plazius.auth.presenter;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.view.auth.AuthViewState;

/**
 * Returns a new AuthViewState per call.
 */
public class PhoneViewStateProvider extends m {
    @Override
    public a_2<? extends i_2> getViewState() {
        return new AuthViewState();
    }
}
