/*
 * Returns a new CheckInPresenter from the presentation.checkin package on each call; the qualified
 * name keeps it apart from this package's CheckInPresenter.
 */
package com.redmadrobot.plazius.presenter.checkin;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class CheckInViewStateProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new com.redmadrobot.evnovel.presentation.checkin.CheckInPresenter();
    }
}
