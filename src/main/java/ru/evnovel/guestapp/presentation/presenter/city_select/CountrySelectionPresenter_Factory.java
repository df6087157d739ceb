/*
 * Builds CountrySelectionPresenter objects by passing all three dependencies straight to the
 * constructor: the shared location data, the location-choosing use case and the user-location
 * router. With no field injection involved, the presenter has everything it needs once
 * construction ends. The factory itself keeps only the three Providers.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.city_select.UserLocationData;

public final class CountrySelectionPresenter_Factory
    implements Factory<CountrySelectionPresenter> {
  private final Provider<UserLocationData> userLocationDataProvider;

  private final Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider;

  private final Provider<UserLocationRouter> routerProvider;

  public CountrySelectionPresenter_Factory(
      Provider<UserLocationData> userLocationDataProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<UserLocationRouter> routerProvider) {
    this.userLocationDataProvider = userLocationDataProvider;
    this.chooseUserLocationUseCaseProvider = chooseUserLocationUseCaseProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CountrySelectionPresenter get() {
    // The argument order must match the constructor's parameter order. The Providers are asked in
    // that order and again on every get(), so each call returns a new presenter.
    return new CountrySelectionPresenter(userLocationDataProvider.get(), chooseUserLocationUseCaseProvider.get(), routerProvider.get());
  }

  public static Factory<CountrySelectionPresenter> create(
      Provider<UserLocationData> userLocationDataProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<UserLocationRouter> routerProvider) {
    return new CountrySelectionPresenter_Factory(userLocationDataProvider, chooseUserLocationUseCaseProvider, routerProvider);
  }
}
