/*
 * Fills the one injected member of a CitySelectionFragment. injectMembers takes one
 * CitySelectionPresenter from its provider and stores it in the fragment's citySelectionPresenter
 * field. No navigator holder is involved here.
 */
package ru.evnovel.guestapp.ui.features.city_select;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter;

public final class CitySelectionFragment_MembersInjector implements MembersInjector<CitySelectionFragment> {
  private final Provider<CitySelectionPresenter> citySelectionPresenterProvider;

  public CitySelectionFragment_MembersInjector(
      Provider<CitySelectionPresenter> citySelectionPresenterProvider) {
    this.citySelectionPresenterProvider = citySelectionPresenterProvider;
  }

  public static MembersInjector<CitySelectionFragment> create(
      Provider<CitySelectionPresenter> citySelectionPresenterProvider) {
    return new CitySelectionFragment_MembersInjector(citySelectionPresenterProvider);
  }

  @Override
  public void injectMembers(CitySelectionFragment instance) {
    // The provider is asked on every injectMembers call, so whether the presenter is shared
    // depends on its scope.
    injectCitySelectionPresenter(instance, citySelectionPresenterProvider.get());
  }

  /**
   * Writes the field directly, so citySelectionPresenter must stay visible to this package.
   */
  public static void injectCitySelectionPresenter(CitySelectionFragment instance,
      CitySelectionPresenter citySelectionPresenter) {
    instance.citySelectionPresenter = citySelectionPresenter;
  }
}
