/*
 * Assigns the use case and user-location router fields of an existing CitySelectionPresenter.
 * injectMembers takes one value from each Provider and hands it to the static setter for that
 * field. CitySelectionPresenter_Factory calls the same setters right after it constructs a
 * presenter. The setters write the presenter's fields directly, so they depend on those fields
 * staying non-private and in this package.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;

public final class CitySelectionPresenter_MembersInjector
    implements MembersInjector<CitySelectionPresenter> {
  private final Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider;

  private final Provider<UserLocationRouter> routerProvider;

  public CitySelectionPresenter_MembersInjector(
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<UserLocationRouter> routerProvider) {
    this.chooseUserLocationUseCaseProvider = chooseUserLocationUseCaseProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<CitySelectionPresenter> create(
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<UserLocationRouter> routerProvider) {
    return new CitySelectionPresenter_MembersInjector(chooseUserLocationUseCaseProvider, routerProvider);
  }

  @Override
  public void injectMembers(CitySelectionPresenter instance) {
    // Every call pulls new values from both Providers, so repeated injection can swap in different
    // objects when a Provider is not scoped.
    injectChooseUserLocationUseCase(instance, chooseUserLocationUseCaseProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectChooseUserLocationUseCase(CitySelectionPresenter instance,
      ChooseUserLocationUseCase chooseUserLocationUseCase) {
    instance.chooseUserLocationUseCase = chooseUserLocationUseCase;
  }

  /**
   * The router is stored as given with no null check.
   */
  public static void injectRouter(CitySelectionPresenter instance, UserLocationRouter router) {
    instance.router = router;
  }
}
