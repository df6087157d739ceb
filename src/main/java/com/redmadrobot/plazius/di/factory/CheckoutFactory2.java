/*
 * Supplies a ReservationPresenter by calling ReservationModule.createReservationUseCase with five
 * dependencies resolved from providers: resources, the reservation and user APIs, persistent
 * storage and analytics. get() and provide() share this single path, and create() is the static
 * equivalent of the constructor. The factory holds only the module and the providers, never a
 * built presenter, so each call asks the module again.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.repository2.ReservationApi;
import com.redmadrobot.evnovel.repository2.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CheckoutFactory2 implements Factory {
  private final ReservationModule module;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ReservationApi> reservationApi;

  private final Provider<UserApi> userApi;

  private final Provider<PersistentStorage> persistentStorage;

  private final Provider<AnalyticsTracker> analyticsTracker;

  /**
   * Parameter order here must stay aligned with create() and the module call. The five provider
   * types all differ, so swapping two of them fails to compile rather than wiring the wrong
   * dependency.
   */
  public CheckoutFactory2(
      ReservationModule module,
      Provider<ResourceProvider> resourceProvider,
      Provider<ReservationApi> reservationApi,
      Provider<UserApi> userApi,
      Provider<PersistentStorage> persistentStorage,
      Provider<AnalyticsTracker> analyticsTracker) {
    this.module = module;
    this.resourceProvider = resourceProvider;
    this.reservationApi = reservationApi;
    this.userApi = userApi;
    this.persistentStorage = persistentStorage;
    this.analyticsTracker = analyticsTracker;
  }

  @Override 
  public Object get() {
    return provide();
  }

  public ReservationPresenter provide() {
    // Providers are read left to right on each call, resourceProvider first and analyticsTracker
    // last. A null from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(module.createReservationUseCase(
        resourceProvider.get(), reservationApi.get(), userApi.get(), persistentStorage.get(), analyticsTracker.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReservationPresenter> create(
      ReservationModule module,
      Provider<ResourceProvider> resourceProvider,
      Provider<ReservationApi> reservationApi,
      Provider<UserApi> userApi,
      Provider<PersistentStorage> persistentStorage,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new CheckoutFactory2(module, resourceProvider, reservationApi, userApi, persistentStorage, analyticsTracker);
  }
}
