/*
 * Declares a view type that adds nothing to RootView.
 */
package com.redmadrobot.evnovel.presentation.stub2;

import com.redmadrobot.plazius.presentation.views.RootView;

public interface StubView extends RootView {
}
