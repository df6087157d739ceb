package com.redmadrobot.evnovel.mvp.view;

import com.redmadrobot.evnovel.presentation.views.RootView;

/**
 * Marker interface adding nothing to RootView.
 */
public interface ExtendedView extends RootView {
}
