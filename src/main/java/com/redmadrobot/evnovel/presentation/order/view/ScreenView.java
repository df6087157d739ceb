package com.redmadrobot.evnovel.presentation.order.view;

import com.redmadrobot.evnovel.presentation.views.RootView;

/**
 * Adds no methods beyond RootView.
 */
public interface ScreenView extends RootView {
}
