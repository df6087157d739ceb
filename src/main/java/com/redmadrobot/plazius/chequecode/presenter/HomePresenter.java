package com.redmadrobot.plazius.chequecode.presenter;

import com.registry.i_2;
import com.registry.m;
import com.redmadrobot.plazius.ui.view.chequecode.InputChequeCodeViewState;

/**
 * Each call builds a new InputChequeCodeViewState, so no view state instance is shared between
 * callers.
 */
public class HomePresenter extends m {
    @Override
    public com.b.a.b.a_2<? extends i_2> getViewState() {
        return new InputChequeCodeViewState();
    }
}
