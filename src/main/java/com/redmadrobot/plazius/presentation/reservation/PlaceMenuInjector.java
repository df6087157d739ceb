package com.redmadrobot.plazius.presentation.reservation;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.domain.usecase.reservation.ReservationUseCase;
import dagger.MembersInjector;

/**
 * Field injector for ReservationPresenter; despite the menu naming, it sets the reservation use
 * case and analytics.
 */
public final class PlaceMenuInjector implements MembersInjector<ReservationPresenter> {

    /**
     * Stores the ReservationUseCase in reservationUseCase.
     */
    public static void setMenuLoader(ReservationPresenter menuPresenter, ReservationUseCase menuLoader) {
        menuPresenter.reservationUseCase = menuLoader;
    }

    public static void setMenuTracker(ReservationPresenter menuTracker, AnalyticsTracker analyticsTracker) {
        menuTracker.analytics = analyticsTracker;
    }
}
