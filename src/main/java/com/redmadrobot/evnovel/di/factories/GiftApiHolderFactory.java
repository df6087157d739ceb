/*
 * Supplies an ApiHolder for GiftApi by resolving an ApiFactory and a SessionHost and passing them
 * to the module's provideGiftApi method. It has the same shape as CouponApiHolderFactory; only the
 * module method and the API type differ.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.plazius.session.host.SessionHost;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evnovel.guestapp.network.api.GiftApi;

public final class GiftApiHolderFactory implements Factory<ApiHolder<GiftApi>> {
  private final AppModule module;

  private final Provider<ApiFactory> apiFactory;

  private final Provider<SessionHost> settingsProvider;

  public GiftApiHolderFactory(AppModule module, Provider<ApiFactory> apiFactory,
      Provider<SessionHost> settingsProvider) {
    this.module = module;
    this.apiFactory = apiFactory;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ApiHolder<GiftApi> get() {
    return provide();
  }

  public ApiHolder<GiftApi> provide() {
    // Each get() resolves the ApiFactory first, then the SessionHost, and calls the module again.
    // It throws a NullPointerException on a null holder.
    return Preconditions.checkNotNull(module.provideGiftApi(apiFactory.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiHolder<GiftApi>> create(AppModule module,
      Provider<ApiFactory> apiFactory,
      Provider<SessionHost> settingsProvider) {
    return new GiftApiHolderFactory(module, apiFactory, settingsProvider);
  }
}
