package com.redmadrobot.plazius.presentation.reservation;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.domain.usecase.reservation.ReservationUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.ResourceProvider;
import dagger.MembersInjector;

/**
 * Field injector for ReservationFinishPresenter; it sets resources, the reservation use case,
 * analytics and crash reporting.
 */
public final class PlaceInjector implements MembersInjector<ReservationFinishPresenter> {

    /**
     * The ResourceProvider goes into resourceManager.
     */
    public static void setPlaceRepository(ReservationFinishPresenter target, ResourceProvider placeRepository) {
        target.resourceManager = placeRepository;
    }

    /**
     * Stores the ReservationUseCase in reservationUseCase.
     */
    public static void setPlaceLoader(ReservationFinishPresenter target, ReservationUseCase placeLoader) {
        target.reservationUseCase = placeLoader;
    }

    public static void setPlaceTracker(ReservationFinishPresenter target, AnalyticsTracker placeTracker) {
        target.analytics = placeTracker;
    }

    /**
     * Stores the CrashReporter on the target presenter.
     */
    public static void setPlaceCrashReporter(ReservationFinishPresenter target, CrashReporter reporter) {
        target.crashReporter = reporter;
    }
}
