/*
 * Creates ChooseUserLocationPresenter objects entirely through the constructor, passing the shared
 * location data and a user-location router taken from two Providers. There is no field injection
 * step, so unlike the other presenter factories in this package it uses no companion members
 * injector.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter;
import ru.evnovel.guestapp.usecase.city_select.UserLocationData;

public final class ChooseUserLocationPresenter_Factory
    implements Factory<ChooseUserLocationPresenter> {
  private final Provider<UserLocationData> userLocationDataProvider;

  private final Provider<UserLocationRouter> routerProvider;

  public ChooseUserLocationPresenter_Factory(
      Provider<UserLocationData> userLocationDataProvider,
      Provider<UserLocationRouter> routerProvider) {
    this.userLocationDataProvider = userLocationDataProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ChooseUserLocationPresenter get() {
    // The Providers are asked in argument order, location data first and then router, and again on
    // every get(), so each call returns a new presenter.
    return new ChooseUserLocationPresenter(userLocationDataProvider.get(), routerProvider.get());
  }

  public static Factory<ChooseUserLocationPresenter> create(
      Provider<UserLocationData> userLocationDataProvider,
      Provider<UserLocationRouter> routerProvider) {
    return new ChooseUserLocationPresenter_Factory(userLocationDataProvider, routerProvider);
  }
}
