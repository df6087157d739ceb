/*
 * Produces CitySelectionPresenter objects in two stages: the constructor receives
 * CitySelectionData, then the use case and the router from the remaining Providers are assigned
 * through CitySelectionPresenter_MembersInjector's static setters. The same setters back
 * injectMembers in that class, so the field wiring is defined in one place. The factory stores
 * only the three Providers and keeps no presenter between calls.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData;

public final class CitySelectionPresenter_Factory implements Factory<CitySelectionPresenter> {
  private final Provider<CitySelectionData> citySelectionDataProvider;

  private final Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider;

  private final Provider<UserLocationRouter> routerProvider;

  public CitySelectionPresenter_Factory(
      Provider<CitySelectionData> citySelectionDataProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<UserLocationRouter> routerProvider) {
    this.citySelectionDataProvider = citySelectionDataProvider;
    this.chooseUserLocationUseCaseProvider = chooseUserLocationUseCaseProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CitySelectionPresenter get() {
    // The instance exists before either setter runs, so code in the presenter's constructor cannot
    // rely on chooseUserLocationUseCase or router having been assigned by this factory.
    CitySelectionPresenter instance = new CitySelectionPresenter(citySelectionDataProvider.get());
    CitySelectionPresenter_MembersInjector.injectChooseUserLocationUseCase(instance, chooseUserLocationUseCaseProvider.get());
    CitySelectionPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    return instance;
  }

  public static Factory<CitySelectionPresenter> create(
      Provider<CitySelectionData> citySelectionDataProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<UserLocationRouter> routerProvider) {
    return new CitySelectionPresenter_Factory(citySelectionDataProvider, chooseUserLocationUseCaseProvider, routerProvider);
  }

  /**
   * Returns a presenter with only its constructor argument set; the use case and router must be
   * injected separately before the presenter is used.
   */
  public static CitySelectionPresenter newCitySelectionPresenter(
      CitySelectionData citySelectionData) {
    return new CitySelectionPresenter(citySelectionData);
  }
}
