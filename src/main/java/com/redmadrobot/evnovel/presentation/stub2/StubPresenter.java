package com.redmadrobot.evnovel.presentation.stub2;

/**
 * This presenter declares no methods of its own, so it adds no commands beyond what com.b.a.b.a_2
 * provides.
 */
public class StubPresenter extends com.b.a.b.a_2<StubView> implements StubView {
}
