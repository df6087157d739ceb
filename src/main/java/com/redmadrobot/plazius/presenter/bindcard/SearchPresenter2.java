package com.redmadrobot.plazius.presenter.bindcard;

import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.ui.view.bindcard.BindCardViewState;

/**
 * Each call builds a new BindCardViewState, so no view state instance is shared between callers.
 */
public class SearchPresenter2 extends m {
    @Override
    public com.b.a.b.a_2<? extends i_2> getViewState() {
        return new BindCardViewState();
    }
}
