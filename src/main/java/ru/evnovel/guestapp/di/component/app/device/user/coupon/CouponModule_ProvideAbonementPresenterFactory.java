/*
 * Supplies a CouponPresenter to a Dagger graph through CouponModule.provideAbonementPresenter,
 * passing it a resource provider and a CouponRouter pulled from the providers held since
 * construction.
 */
package ru.evnovel.guestapp.di.component.app.device.user.coupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.redmadrobot.plazius.push.ResourceProvider;
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouter;
import ru.evnovel.guestapp.ui.features.coupon.CouponPresenter;

public final class CouponModule_ProvideAbonementPresenterFactory implements Factory<CouponPresenter> {
  private final CouponModule module;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<CouponRouter> routerProvider;

  public CouponModule_ProvideAbonementPresenterFactory(
      CouponModule module,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<CouponRouter> routerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CouponPresenter get() {
    // Each call asks both providers again, in argument order, and calls the module again; a null
    // result is turned into a NullPointerException with the message below rather than returned.
    return Preconditions.checkNotNull(
        module.provideAbonementPresenter(resourceManagerProvider.get(), routerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor; it returns the factory typed as
   * Factory<CouponPresenter>.
   */
  public static Factory<CouponPresenter> create(
      CouponModule module,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<CouponRouter> routerProvider) {
    return new CouponModule_ProvideAbonementPresenterFactory(
        module, resourceManagerProvider, routerProvider);
  }
}
