/*
 * Fills a ReservationStartPresenter with a reservation use case and an AnalyticsTracker. The
 * tracker comes from the field named settingsTrackerProvider. injectMembers asks each provider
 * once per call and writes the results through the static setters.
 */
package com.redmadrobot.plazius.presentation.reservation;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import dagger.MembersInjector;

import com.redmadrobot.evnovel.presentation.reservation.ReservationStartPresenter;
public final class PlaceSuccessInjector implements MembersInjector<ReservationStartPresenter> {

  private final javax.inject.Provider<com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter> placeLoaderProvider;
  private final javax.inject.Provider<AnalyticsTracker> settingsTrackerProvider;

  public PlaceSuccessInjector(javax.inject.Provider<com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter> placeLoaderProvider, javax.inject.Provider<AnalyticsTracker> settingsTrackerProvider) {
    this.placeLoaderProvider = placeLoaderProvider;
    this.settingsTrackerProvider = settingsTrackerProvider;
  }

  @Override
  public void injectMembers(ReservationStartPresenter instance) {
    // The loader is fetched and stored before the tracker is fetched. If the tracker provider
    // throws, reservationUseCase is already set.
    setSuccessLoader(instance, placeLoaderProvider.get());
    setSuccessTracker(instance, settingsTrackerProvider.get());
  }


    public static void setSuccessLoader(ReservationStartPresenter successLoader, com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter placeLoader) {
        successLoader.reservationUseCase = placeLoader;
    }

    /**
     * The target is in another package, so analytics must be public for this direct write.
     */
    public static void setSuccessTracker(ReservationStartPresenter successTracker, AnalyticsTracker settingsTracker) {
        successTracker.analytics = settingsTracker;
    }
}
