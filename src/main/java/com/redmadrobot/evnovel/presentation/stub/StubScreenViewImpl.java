package com.redmadrobot.evnovel.presentation.stub;

import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Declares no methods of its own, so every member comes from MvpViewState.
 */
public class StubScreenViewImpl extends MvpViewState<StubScreenView> implements StubScreenView {
}
