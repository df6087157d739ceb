/*
 * Returns a new ConfirmationPresenter as the view state on each call, so that class must extend
 * MvpViewState.
 */
package com.redmadrobot.plazius.presentation.reservation;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.reservation.ui.ConfirmationPresenter;

public class PlaceReviewPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ConfirmationPresenter();
    }
}
