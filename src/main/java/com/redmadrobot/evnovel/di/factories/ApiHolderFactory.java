/*
 * Supplies an ApiHolder for Api by combining the ApiFactory and SessionHost from its two providers
 * through the module's provideApi method. It keeps only the module and the providers, so every
 * get() calls provideApi again.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.plazius.session.host.SessionHost;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiHolderFactory implements Factory<ApiHolder<Api>> {
  private final AppModule module;

  private final Provider<ApiFactory> apiFactory;

  /**
   * Supplies the SessionHost given to provideApi as its second argument.
   */
  private final Provider<SessionHost> settingsProvider;

  public ApiHolderFactory(AppModule module, Provider<ApiFactory> apiFactory,
      Provider<SessionHost> settingsProvider) {
    this.module = module;
    this.apiFactory = apiFactory;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ApiHolder<Api> get() {
    return provide();
  }

  public ApiHolder<Api> provide() {
    // ApiFactory is resolved before SessionHost. A null from provideApi raises a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNull(module.provideApi(apiFactory.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiHolder<Api>> create(AppModule module,
      Provider<ApiFactory> apiFactory,
      Provider<SessionHost> settingsProvider) {
    return new ApiHolderFactory(module, apiFactory, settingsProvider);
  }
}
