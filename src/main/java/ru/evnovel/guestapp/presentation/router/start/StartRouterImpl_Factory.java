/*
 * Builds StartRouterImpl from the base navigation Router and a DeepLinkRouter, both resolved from
 * stored providers only when get() is called. Because the deep-link router arrives through a
 * provider, this factory can be created before any DeepLinkRouter has been built.
 */
package ru.evnovel.guestapp.presentation.router.start;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;

public final class StartRouterImpl_Factory implements Factory<StartRouterImpl> {
  private final Provider<Router> routerProvider;

  private final Provider<DeepLinkRouter> deepLinkRouterProvider;

  public StartRouterImpl_Factory(Provider<Router> routerProvider,
      Provider<DeepLinkRouter> deepLinkRouterProvider) {
    this.routerProvider = routerProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
  }

  @Override
  public StartRouterImpl get() {
    // Router first, then deep-link router, matching the constructor's parameter order.
    return new StartRouterImpl(routerProvider.get(), deepLinkRouterProvider.get());
  }

  public static Factory<StartRouterImpl> create(Provider<Router> routerProvider,
      Provider<DeepLinkRouter> deepLinkRouterProvider) {
    return new StartRouterImpl_Factory(routerProvider, deepLinkRouterProvider);
  }
}
