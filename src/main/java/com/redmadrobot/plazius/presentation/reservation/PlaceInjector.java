/*
 * Fills four fields of ReservationFinishPresenter, a class in this package: a ResourceProvider,
 * the ReservationPresenter use case from the reservation.presenter package, an AnalyticsTracker
 * and a CrashReporter. injectMembers pulls one value from each provider per call, in constructor
 * order. Each value goes to a static setter that writes one field, which needs only package
 * access.
 */
package com.redmadrobot.plazius.presentation.reservation;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.ResourceProvider;
import dagger.MembersInjector;

public final class PlaceInjector implements MembersInjector<ReservationFinishPresenter> {

  private final javax.inject.Provider<ResourceProvider> placeRepositoryProvider;
  /**
   * Fully qualified because this package has its own class named ReservationPresenter; the simple
   * name here would refer to that one instead.
   */
  private final javax.inject.Provider<com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter> placeLoaderProvider;
  private final javax.inject.Provider<AnalyticsTracker> placeTrackerProvider;
  private final javax.inject.Provider<CrashReporter> reporterProvider;

  public PlaceInjector(javax.inject.Provider<ResourceProvider> placeRepositoryProvider, javax.inject.Provider<com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter> placeLoaderProvider, javax.inject.Provider<AnalyticsTracker> placeTrackerProvider, javax.inject.Provider<CrashReporter> reporterProvider) {
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.placeLoaderProvider = placeLoaderProvider;
    this.placeTrackerProvider = placeTrackerProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public void injectMembers(ReservationFinishPresenter instance) {
    // Arguments are evaluated before each setter runs. If a provider throws, the fields set by
    // earlier lines stay set and the later ones stay as they were.
    setPlaceRepository(instance, placeRepositoryProvider.get());
    setPlaceLoader(instance, placeLoaderProvider.get());
    setPlaceTracker(instance, placeTrackerProvider.get());
    setPlaceCrashReporter(instance, reporterProvider.get());
  }


    public static void setPlaceRepository(ReservationFinishPresenter target, ResourceProvider placeRepository) {
        target.resourceManager = placeRepository;
    }

    /**
     * The use-case instance goes into reservationUseCase. Calling injectMembers again replaces it
     * with whatever the provider returns next.
     */
    public static void setPlaceLoader(ReservationFinishPresenter target, com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter placeLoader) {
        target.reservationUseCase = placeLoader;
    }

    public static void setPlaceTracker(ReservationFinishPresenter target, AnalyticsTracker placeTracker) {
        target.analytics = placeTracker;
    }

    public static void setPlaceCrashReporter(ReservationFinishPresenter target, CrashReporter reporter) {
        target.crashReporter = reporter;
    }
}
