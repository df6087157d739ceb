/*
 * Fills the one injected member of a CountrySelectionFragment. injectMembers takes one
 * CountrySelectionPresenter from its provider and stores it in the fragment's presenter field.
 */
package ru.evnovel.guestapp.ui.features.city_select;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter;

public final class CountrySelectionFragment_MembersInjector implements MembersInjector<CountrySelectionFragment> {
  private final Provider<CountrySelectionPresenter> presenterProvider;

  public CountrySelectionFragment_MembersInjector(
      Provider<CountrySelectionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountrySelectionFragment> create(
      Provider<CountrySelectionPresenter> presenterProvider) {
    return new CountrySelectionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountrySelectionFragment instance) {
    // get is called on each injectMembers call, so sharing follows the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain field write, so presenter must stay visible to this package.
   */
  public static void injectPresenter(CountrySelectionFragment instance,
      CountrySelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
