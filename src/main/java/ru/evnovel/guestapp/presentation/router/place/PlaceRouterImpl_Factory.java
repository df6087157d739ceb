/*
 * Supplies PlaceRouterImpl instances and resolves the navigation Router from its provider lazily
 * inside get().
 */
package ru.evnovel.guestapp.presentation.router.place;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class PlaceRouterImpl_Factory implements Factory<PlaceRouterImpl> {
  private final Provider<Router> routerProvider;

  public PlaceRouterImpl_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public PlaceRouterImpl get() {
    // Builds a new PlaceRouterImpl every time; whether the Router is shared depends only on the
    // provider.
    return new PlaceRouterImpl(routerProvider.get());
  }

  public static Factory<PlaceRouterImpl> create(Provider<Router> routerProvider) {
    return new PlaceRouterImpl_Factory(routerProvider);
  }
}
