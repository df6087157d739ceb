package com.redmadrobot.plazius.presentation.reservation;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.domain.usecase.reservation.ReservationUseCase;
import dagger.MembersInjector;

import com.redmadrobot.evnovel.presentation.reservation.ReservationSuccessPresenter;
/**
 * Field injector for ReservationSuccessPresenter; the review naming does not match the target
 * type.
 */
public final class PlaceReviewInjector implements MembersInjector<ReservationSuccessPresenter> {

  private final javax.inject.Provider<ReservationUseCase> placeLoaderProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public PlaceReviewInjector(javax.inject.Provider<ReservationUseCase> placeLoaderProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.placeLoaderProvider = placeLoaderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(ReservationSuccessPresenter instance) {
    setReviewLoader(instance, placeLoaderProvider.get());
    setReviewTracker(instance, analyticsTrackerProvider.get());
  }


    /**
     * Stores the ReservationUseCase in reservationUseCase.
     */
    public static void setReviewLoader(ReservationSuccessPresenter reviewLoader, ReservationUseCase placeLoader) {
        reviewLoader.reservationUseCase = placeLoader;
    }

    /**
     * Sets the analytics tracker field on the success presenter.
     */
    public static void setReviewTracker(ReservationSuccessPresenter reviewTracker, AnalyticsTracker analyticsTracker) {
        reviewTracker.analytics = analyticsTracker;
    }
}
