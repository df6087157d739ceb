package com.redmadrobot.evnovel.presentation.organization.viewstate;

import com.redmadrobot.plazius.presentation.views.RootView;

/**
 * This interface declares no methods of its own. Everything it offers comes from RootView.
 */
public interface DialogView extends RootView {
}
