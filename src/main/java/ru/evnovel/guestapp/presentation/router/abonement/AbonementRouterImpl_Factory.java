/*
 * Supplies AbonementRouterImpl instances, each wrapping the navigation Router that the stored
 * provider returns when get() is called.
 */
package ru.evnovel.guestapp.presentation.router.abonement;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class AbonementRouterImpl_Factory implements Factory<AbonementRouterImpl> {
  private final Provider<Router> routerProvider;

  public AbonementRouterImpl_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public AbonementRouterImpl get() {
    // A new router object is built on every call, even when the provider returns the same Router.
    return new AbonementRouterImpl(routerProvider.get());
  }

  public static Factory<AbonementRouterImpl> create(Provider<Router> routerProvider) {
    return new AbonementRouterImpl_Factory(routerProvider);
  }
}
