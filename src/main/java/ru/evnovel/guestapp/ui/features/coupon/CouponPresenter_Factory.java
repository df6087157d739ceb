/*
 * Creates CouponPresenter objects. The factory keeps one provider per constructor argument, and
 * get resolves the screen data, the resource provider and the router in that order and passes them
 * straight to the constructor. Nothing is cached, so each get call builds a new presenter and asks
 * every provider again.
 */
package ru.evnovel.guestapp.ui.features.coupon;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.redmadrobot.plazius.push.ResourceProvider;

import ru.evnovel.guestapp.presentation.router.coupon.CouponRouter;

public final class CouponPresenter_Factory implements Factory<CouponPresenter> {
  private final Provider<CouponScreenData> couponScreenDataProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<CouponRouter> routerProvider;

  public CouponPresenter_Factory(Provider<CouponScreenData> couponScreenDataProvider,
      Provider<ResourceProvider> resourceManagerProvider, Provider<CouponRouter> routerProvider) {
    this.couponScreenDataProvider = couponScreenDataProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CouponPresenter get() {
    // The argument order must match the CouponPresenter constructor: screen data, then resources,
    // then router.
    return new CouponPresenter(couponScreenDataProvider.get(), resourceManagerProvider.get(), routerProvider.get());
  }

  /**
   * Same result as calling the constructor with these three providers.
   */
  public static Factory<CouponPresenter> create(
      Provider<CouponScreenData> couponScreenDataProvider,
      Provider<ResourceProvider> resourceManagerProvider, Provider<CouponRouter> routerProvider) {
    return new CouponPresenter_Factory(couponScreenDataProvider, resourceManagerProvider, routerProvider);
  }
}
