package com.redmadrobot.plazius.auth.presenter;

import com.b.a.b.a_2;
import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.evnovel.view.auth.CountrySearchViewState;

/**
 * Returns a new CountrySearchViewState per call.
 */
public class AuthViewStateProvider extends m {

    @Override
    public a_2<? extends i_2> getViewState() {
        return new CountrySearchViewState();
    }
}
