package com.redmadrobot.evnovel.presentation.stub;

import com.b.a.b.a_2;

/**
 * Declares no methods of its own, so every member comes from a_2.
 */
public class StubScreenViewImpl extends a_2<StubScreenView> implements StubScreenView {
}
