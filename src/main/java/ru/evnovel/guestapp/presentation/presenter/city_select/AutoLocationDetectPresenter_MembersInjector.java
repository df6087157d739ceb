/*
 * Fills the three injectable fields of an AutoLocationDetectPresenter that already exists: the
 * session stored as authHolder, the location-choosing use case and the start router. injectMembers
 * takes a fresh value from each Provider and passes it to the matching static setter.
 * AutoLocationDetectPresenter_Factory calls those same setters right after construction, so both
 * paths write the fields the same way. The setters assign the presenter's non-private fields
 * directly, which ties this class to the presenter's package.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select;

import dagger.MembersInjector;

import com.redmadrobot.plazius.session.UserSession;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;

public final class AutoLocationDetectPresenter_MembersInjector implements MembersInjector<AutoLocationDetectPresenter> {
  private final Provider<UserSession> authHolderProvider;

  private final Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider;

  private final Provider<StartRouter> startRouterProvider;

  public AutoLocationDetectPresenter_MembersInjector(
      Provider<UserSession> authHolderProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<StartRouter> startRouterProvider) {
    this.authHolderProvider = authHolderProvider;
    this.chooseUserLocationUseCaseProvider = chooseUserLocationUseCaseProvider;
    this.startRouterProvider = startRouterProvider;
  }

  public static MembersInjector<AutoLocationDetectPresenter> create(
      Provider<UserSession> authHolderProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<StartRouter> startRouterProvider) {
    return new AutoLocationDetectPresenter_MembersInjector(authHolderProvider, chooseUserLocationUseCaseProvider, startRouterProvider);
  }

  @Override
  public void injectMembers(AutoLocationDetectPresenter instance) {
    // Each call asks every Provider again, so injecting the same presenter twice can replace its
    // fields with different objects when a Provider is not scoped.
    injectAuthHolder(instance, authHolderProvider.get());
    injectChooseUserLocationUseCase(instance, chooseUserLocationUseCaseProvider.get());
    injectStartRouter(instance, startRouterProvider.get());
  }

  /**
   * Assignment is direct with no null check, so passing null leaves the presenter without a
   * session.
   */
  public static void injectAuthHolder(AutoLocationDetectPresenter instance, UserSession authHolder) {
    instance.authHolder = authHolder;
  }

  public static void injectChooseUserLocationUseCase(AutoLocationDetectPresenter instance,
      ChooseUserLocationUseCase chooseUserLocationUseCase) {
    instance.chooseUserLocationUseCase = chooseUserLocationUseCase;
  }

  public static void injectStartRouter(AutoLocationDetectPresenter instance, StartRouter startRouter) {
    instance.startRouter = startRouter;
  }
}
