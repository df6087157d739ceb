/*
 * Marker contract that adds no methods to the RootView it extends.
 */
package com.redmadrobot.evnovel.mvp.view;

import com.redmadrobot.plazius.presentation.views.RootView;

public interface ExtendedView extends RootView {
}
