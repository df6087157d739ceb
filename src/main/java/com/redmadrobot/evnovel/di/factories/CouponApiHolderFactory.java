/*
 * Supplies an ApiHolder for CouponApi by resolving an ApiFactory and a SessionHost and handing
 * them to the module's provideCouponApi method. It is built the same way as ApiHolderFactory and
 * GiftApiHolderFactory, differing only in the module method it calls and the API type.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.plazius.session.host.SessionHost;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evnovel.guestapp.network.api.CouponApi;

public final class CouponApiHolderFactory implements Factory<ApiHolder<CouponApi>> {
  private final AppModule module;

  private final Provider<ApiFactory> apiFactory;

  private final Provider<SessionHost> settingsProvider;

  public CouponApiHolderFactory(AppModule module, Provider<ApiFactory> apiFactory,
      Provider<SessionHost> settingsProvider) {
    this.module = module;
    this.apiFactory = apiFactory;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ApiHolder<CouponApi> get() {
    return provide();
  }

  public ApiHolder<CouponApi> provide() {
    // ApiFactory is resolved first, then SessionHost. Each call repeats both lookups, and a null
    // holder causes a NullPointerException.
    return Preconditions.checkNotNull(module.provideCouponApi(apiFactory.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiHolder<CouponApi>> create(AppModule module,
      Provider<ApiFactory> apiFactory,
      Provider<SessionHost> settingsProvider) {
    return new CouponApiHolderFactory(module, apiFactory, settingsProvider);
  }
}
