package com.redmadrobot.plazius.presentation.reservation;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.plazius.presentation.view.reservation.ReservationViewState;

/**
 * Provides a fresh ReservationViewState as the view state.
 */
public class PlacePresenter2 extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ReservationViewState();
    }
}
