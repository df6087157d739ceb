/*
 * Builds AuthRouterImpl from three collaborators: the base navigation Router, a StartRouter and a
 * DeepLinkRouter. The providers stay unresolved until get() is called, so the start and deep-link
 * routers it receives are whatever their own bindings produce at that point.
 */
package ru.evnovel.guestapp.presentation.router.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;

public final class AuthRouterImpl_Factory implements Factory<AuthRouterImpl> {
  private final Provider<Router> routerProvider;

  private final Provider<StartRouter> startRouterProvider;

  private final Provider<DeepLinkRouter> deepLinkRouterProvider;

  public AuthRouterImpl_Factory(Provider<Router> routerProvider, Provider<StartRouter> startRouterProvider,
      Provider<DeepLinkRouter> deepLinkRouterProvider) {
    this.routerProvider = routerProvider;
    this.startRouterProvider = startRouterProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
  }

  @Override
  public AuthRouterImpl get() {
    // Arguments go in the order router, start router, deep-link router, which matches the
    // constructor. Each call creates a new AuthRouterImpl.
    return new AuthRouterImpl(routerProvider.get(), startRouterProvider.get(), deepLinkRouterProvider.get());
  }

  public static Factory<AuthRouterImpl> create(Provider<Router> routerProvider,
      Provider<StartRouter> startRouterProvider, Provider<DeepLinkRouter> deepLinkRouterProvider) {
    return new AuthRouterImpl_Factory(routerProvider, startRouterProvider, deepLinkRouterProvider);
  }
}
