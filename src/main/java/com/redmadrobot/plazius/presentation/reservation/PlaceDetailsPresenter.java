/*
 * Returns a fresh ReservationStatePresenter as the view state on each call. The return type
 * requires it to be an MvpViewState subclass, whatever its name suggests.
 */
package com.redmadrobot.plazius.presentation.reservation;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.reservation.ui.ReservationStatePresenter;

public class PlaceDetailsPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ReservationStatePresenter();
    }
}
