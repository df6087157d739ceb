/*
 * Declares ScreenView, a view interface that adds no methods to RootView.
 */
package com.redmadrobot.evnovel.presentation.order.view;

import com.redmadrobot.plazius.presentation.views.RootView;

public interface ScreenView extends RootView {
}
