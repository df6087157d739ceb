package com.redmadrobot.plazius.presentation.reservation;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.domain.usecase.reservation.ReservationUseCase;
import dagger.MembersInjector;

/**
 * Field injector for ReservationStartPresenter; the success naming does not match the target type.
 */
public final class PlaceSuccessInjector implements MembersInjector<ReservationStartPresenter> {

    /**
     * Stores the ReservationUseCase in the start presenter's reservationUseCase field.
     */
    public static void setSuccessLoader(ReservationStartPresenter successLoader, ReservationUseCase placeLoader) {
        successLoader.reservationUseCase = placeLoader;
    }

    /**
     * Sets the analytics field from the tracker passed in.
     */
    public static void setSuccessTracker(ReservationStartPresenter successTracker, AnalyticsTracker settingsTracker) {
        successTracker.analytics = settingsTracker;
    }
}
