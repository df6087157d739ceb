/*
 * View interface that declares no methods beyond those it inherits from RootView.
 */
package com.redmadrobot.evnovel.screen;

import com.redmadrobot.plazius.presentation.views.RootView;

public interface ScreenView extends RootView {
}
