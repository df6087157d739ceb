/*
 * Empty view type for the stub screen; adds nothing to RootView.
 */
package com.redmadrobot.evnovel.presentation.stub;

import com.redmadrobot.plazius.presentation.views.RootView;

public interface StubScreenView extends RootView {
}
