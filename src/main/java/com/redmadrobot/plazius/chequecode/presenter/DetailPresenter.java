package com.redmadrobot.plazius.chequecode.presenter;

import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.ui.view.chequecode.GenerateRpkViewState;

/**
 * Each call builds a new GenerateRpkViewState, so no view state instance is shared between
 * callers.
 */
public class DetailPresenter extends m {
    @Override
    public com.b.a.b.a_2<? extends i_2> getViewState() {
        return new GenerateRpkViewState();
    }
}
