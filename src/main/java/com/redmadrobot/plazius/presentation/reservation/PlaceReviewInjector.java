/*
 * Fills a ReservationSuccessPresenter with a reservation use case and an AnalyticsTracker.
 * injectMembers takes one value from each provider per call, loader first, and stores them through
 * the static setters.
 */
package com.redmadrobot.plazius.presentation.reservation;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import dagger.MembersInjector;

import com.redmadrobot.evnovel.presentation.reservation.ReservationSuccessPresenter;
public final class PlaceReviewInjector implements MembersInjector<ReservationSuccessPresenter> {

  private final javax.inject.Provider<com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter> placeLoaderProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public PlaceReviewInjector(javax.inject.Provider<com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter> placeLoaderProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.placeLoaderProvider = placeLoaderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(ReservationSuccessPresenter instance) {
    setReviewLoader(instance, placeLoaderProvider.get());
    setReviewTracker(instance, analyticsTrackerProvider.get());
  }


    /**
     * The target is in another package, so reservationUseCase must be public. A null target throws
     * NullPointerException after the provider has already been asked.
     */
    public static void setReviewLoader(ReservationSuccessPresenter reviewLoader, com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter placeLoader) {
        reviewLoader.reservationUseCase = placeLoader;
    }

    public static void setReviewTracker(ReservationSuccessPresenter reviewTracker, AnalyticsTracker analyticsTracker) {
        reviewTracker.analytics = analyticsTracker;
    }
}
