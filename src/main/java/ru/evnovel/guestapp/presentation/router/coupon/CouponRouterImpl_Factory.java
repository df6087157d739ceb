/*
 * Creates CouponRouterImpl objects around a navigation Router, and asks the stored provider for
 * that Router only when get() runs.
 */
package ru.evnovel.guestapp.presentation.router.coupon;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class CouponRouterImpl_Factory implements Factory<CouponRouterImpl> {
  private final Provider<Router> routerProvider;

  public CouponRouterImpl_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public CouponRouterImpl get() {
    // Every call returns a newly constructed router instance rather than a cached one.
    return new CouponRouterImpl(routerProvider.get());
  }

  public static Factory<CouponRouterImpl> create(Provider<Router> routerProvider) {
    return new CouponRouterImpl_Factory(routerProvider);
  }
}
