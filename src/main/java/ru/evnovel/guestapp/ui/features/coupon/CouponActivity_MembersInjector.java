/*
 * Fills the injected members of a CouponActivity. injectMembers first passes the navigator holder
 * provider to NavigatorHolderInjector, then takes one CouponPresenter from its provider and stores
 * it in the activity's presenter field.
 */
package ru.evnovel.guestapp.ui.features.coupon;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public final class CouponActivity_MembersInjector implements MembersInjector<CouponActivity> {
  /**
   * Handed on unresolved, so NavigatorHolderInjector decides when to call get.
   */
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<CouponPresenter> presenterProvider;

  public CouponActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<CouponPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<CouponPresenter> presenterProvider) {
    return new CouponActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CouponActivity instance) {
    NavigatorHolderInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // get is called on each injectMembers call. The provider's scope decides whether presenters
    // are shared.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter must stay visible to this package.
   */
  public static void injectPresenter(CouponActivity instance, CouponPresenter presenter) {
    instance.presenter = presenter;
  }
}
