/*
 * Builds AutoLocationDetectPresenter objects for Dagger by pulling one dependency from each of
 * four Providers every time get() runs. The UserLocationData value goes into the constructor, and
 * the other three are then written into the new presenter's fields through the static setters of
 * AutoLocationDetectPresenter_MembersInjector, so the presenter is fully wired before it is
 * returned. The factory holds only the Providers and keeps no presenter between calls, so whether
 * callers share an instance depends on the Providers and the component that supplies them.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select;

import dagger.internal.Factory;

import com.redmadrobot.plazius.session.UserSession;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.city_select.UserLocationData;

public final class AutoLocationDetectPresenter_Factory
    implements Factory<AutoLocationDetectPresenter> {
  private final Provider<UserLocationData> userLocationDataProvider;

  private final Provider<UserSession> authHolderProvider;

  private final Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider;

  private final Provider<StartRouter> startRouterProvider;

  public AutoLocationDetectPresenter_Factory(
      Provider<UserLocationData> userLocationDataProvider,
      Provider<UserSession> authHolderProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<StartRouter> startRouterProvider) {
    this.userLocationDataProvider = userLocationDataProvider;
    this.authHolderProvider = authHolderProvider;
    this.chooseUserLocationUseCaseProvider = chooseUserLocationUseCaseProvider;
    this.startRouterProvider = startRouterProvider;
  }

  @Override
  public AutoLocationDetectPresenter get() {
    // Construction has to come first because the field setters need an existing object; until the
    // three lines after it run, authHolder, chooseUserLocationUseCase and startRouter have not
    // been assigned by this factory.
    AutoLocationDetectPresenter instance = new AutoLocationDetectPresenter(userLocationDataProvider.get());
    AutoLocationDetectPresenter_MembersInjector.injectAuthHolder(instance, authHolderProvider.get());
    AutoLocationDetectPresenter_MembersInjector.injectChooseUserLocationUseCase(instance, chooseUserLocationUseCaseProvider.get());
    AutoLocationDetectPresenter_MembersInjector.injectStartRouter(instance, startRouterProvider.get());
    return instance;
  }

  public static Factory<AutoLocationDetectPresenter> create(
      Provider<UserLocationData> userLocationDataProvider,
      Provider<UserSession> authHolderProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<StartRouter> startRouterProvider) {
    return new AutoLocationDetectPresenter_Factory(userLocationDataProvider, authHolderProvider, chooseUserLocationUseCaseProvider, startRouterProvider);
  }

  /**
   * Creates a presenter with only its constructor argument; the caller must set the three fields
   * itself, for example through AutoLocationDetectPresenter_MembersInjector, before the presenter
   * is used.
   */
  public static AutoLocationDetectPresenter newAutoLocationDetectPresenter(UserLocationData userLocationData) {
    return new AutoLocationDetectPresenter(userLocationData);
  }
}
