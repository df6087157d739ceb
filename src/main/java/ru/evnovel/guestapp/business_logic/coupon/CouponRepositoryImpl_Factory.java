/*
 * Keeps the two providers it is built with, from the constructor or create, and passes their
 * values to CouponRepositoryImpl's constructor in the order API holder, then user session.
 */
package ru.evnovel.guestapp.business_logic.coupon;

import dagger.internal.Factory;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import ru.evnovel.guestapp.network.api.CouponApi;

/**
 * Builds a new CouponRepositoryImpl on every get(); no instance is cached here, so any sharing
 * depends on how the component wraps this factory.
 */
public final class CouponRepositoryImpl_Factory implements Factory<CouponRepositoryImpl> {
  /**
   * Supplies the ApiHolder of CouponApi handed to the repository as its first argument.
   */
  private final Provider<ApiHolder<CouponApi>> apiProvider;

  /**
   * Supplies the UserSession the repository receives as its second argument.
   */
  private final Provider<UserSession> authHolderProvider;

  public CouponRepositoryImpl_Factory(
      Provider<ApiHolder<CouponApi>> apiProvider, Provider<UserSession> authHolderProvider) {
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public CouponRepositoryImpl get() {
    // Both providers are resolved on each call, so a scoped or unscoped binding upstream decides
    // whether the repository gets a fresh session holder.
    return new CouponRepositoryImpl(apiProvider.get(), authHolderProvider.get());
  }

  /**
   * Static entry that only wraps the constructor; the providers are not checked for null here.
   */
  public static Factory<CouponRepositoryImpl> create(
      Provider<ApiHolder<CouponApi>> apiProvider, Provider<UserSession> authHolderProvider) {
    return new CouponRepositoryImpl_Factory(apiProvider, authHolderProvider);
  }
}
