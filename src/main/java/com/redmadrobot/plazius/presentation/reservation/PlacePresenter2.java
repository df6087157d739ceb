package com.redmadrobot.plazius.presentation.reservation;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * The view state type is fully qualified because this package declares its own
 * ReservationPresenter. A new instance is returned on every call.
 */
public class PlacePresenter2 extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new com.redmadrobot.evnovel.reservation.ui.ReservationPresenter();
    }
}
