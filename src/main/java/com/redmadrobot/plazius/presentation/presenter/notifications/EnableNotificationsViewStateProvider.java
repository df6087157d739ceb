/*
 * Gives Moxy a newly built PermissionViewState each time getViewState is called, so no instance is
 * shared.
 */
package com.redmadrobot.plazius.presentation.presenter.notifications;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.ui.permission.PermissionViewState;

public class EnableNotificationsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PermissionViewState();
    }
}
