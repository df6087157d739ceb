/*
 * Produces DeepLinkRouterImpl objects that wrap a navigation Router drawn from the stored provider
 * on each get() call.
 */
package ru.evnovel.guestapp.presentation.router.deep_link;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class DeepLinkRouterImpl_Factory implements Factory<DeepLinkRouterImpl> {
  private final Provider<Router> routerProvider;

  public DeepLinkRouterImpl_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public DeepLinkRouterImpl get() {
    // No caching happens here; each call constructs a separate DeepLinkRouterImpl.
    return new DeepLinkRouterImpl(routerProvider.get());
  }

  public static Factory<DeepLinkRouterImpl> create(Provider<Router> routerProvider) {
    return new DeepLinkRouterImpl_Factory(routerProvider);
  }
}
