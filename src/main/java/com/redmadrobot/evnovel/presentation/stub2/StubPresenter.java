package com.redmadrobot.evnovel.presentation.stub2;

/**
 * This presenter declares no methods of its own, so it adds no commands beyond what com.arellomobile.mvp.viewstate.MvpViewState
 * provides.
 */
public class StubPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<StubView> implements StubView {
}
