/*
 * Builds UserLocationRouterImpl from the navigation Router, a StartRouter and a DeepLinkRouter,
 * and keeps all three as providers until get() runs. It has the same shape as the auth router
 * factory, with the same three provider types in the same order.
 */
package ru.evnovel.guestapp.presentation.router.user_location;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;

public final class UserLocationRouterImpl_Factory implements Factory<UserLocationRouterImpl> {
  private final Provider<Router> routerProvider;

  private final Provider<StartRouter> startRouterProvider;

  private final Provider<DeepLinkRouter> deepLinkRouterProvider;

  public UserLocationRouterImpl_Factory(Provider<Router> routerProvider,
      Provider<StartRouter> startRouterProvider, Provider<DeepLinkRouter> deepLinkRouterProvider) {
    this.routerProvider = routerProvider;
    this.startRouterProvider = startRouterProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
  }

  @Override
  public UserLocationRouterImpl get() {
    // Each call resolves the three providers in order and constructs a new UserLocationRouterImpl.
    // A provider that throws stops construction before the constructor runs.
    return new UserLocationRouterImpl(routerProvider.get(), startRouterProvider.get(), deepLinkRouterProvider.get());
  }

  public static Factory<UserLocationRouterImpl> create(Provider<Router> routerProvider,
      Provider<StartRouter> startRouterProvider, Provider<DeepLinkRouter> deepLinkRouterProvider) {
    return new UserLocationRouterImpl_Factory(routerProvider, startRouterProvider, deepLinkRouterProvider);
  }
}
