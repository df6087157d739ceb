/*
 * Fills this package's ReservationPresenter with a use case of the same simple name from the
 * reservation.presenter package, plus an AnalyticsTracker. injectMembers fetches both from their
 * providers on each call, loader first, and writes them through the static setters.
 */
package com.redmadrobot.plazius.presentation.reservation;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import dagger.MembersInjector;

public final class PlaceMenuInjector implements MembersInjector<ReservationPresenter> {

  /**
   * Two classes named ReservationPresenter meet here: the injected target in this package, and the
   * fully qualified use-case type stored into it.
   */
  private final javax.inject.Provider<com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter> menuLoaderProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public PlaceMenuInjector(javax.inject.Provider<com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter> menuLoaderProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.menuLoaderProvider = menuLoaderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(ReservationPresenter instance) {
    setMenuLoader(instance, menuLoaderProvider.get());
    setMenuTracker(instance, analyticsTrackerProvider.get());
  }


    /**
     * Only package access to reservationUseCase is needed, because the target type is in this
     * package.
     */
    public static void setMenuLoader(ReservationPresenter menuPresenter, com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter menuLoader) {
        menuPresenter.reservationUseCase = menuLoader;
    }

    public static void setMenuTracker(ReservationPresenter menuTracker, AnalyticsTracker analyticsTracker) {
        menuTracker.analytics = analyticsTracker;
    }
}
