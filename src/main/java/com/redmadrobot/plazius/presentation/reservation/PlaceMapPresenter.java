package com.redmadrobot.plazius.presentation.reservation;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.reservation.ui.BookingPresenter;

/**
 * Builds a new BookingPresenter on each call. The declared MvpViewState return type means that
 * class must be a view state.
 */
public class PlaceMapPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BookingPresenter();
    }
}
