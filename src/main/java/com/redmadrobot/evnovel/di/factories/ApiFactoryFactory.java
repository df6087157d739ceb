/*
 * Supplies an ApiFactory by resolving a ClientFactory and a GsonFactory from their providers and
 * handing both to the module's provideApiFactory method. Each get() resolves both providers again
 * and calls the module anew, because nothing is held between calls.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ClientFactory;
import com.redmadrobot.plazius.network.GsonFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiFactoryFactory implements Factory<ApiFactory> {
  private final AppModule module;

  private final Provider<ClientFactory> clientFactory;

  private final Provider<GsonFactory> gsonFactory;

  public ApiFactoryFactory(AppModule module, Provider<ClientFactory> clientFactory,
      Provider<GsonFactory> gsonFactory) {
    this.module = module;
    this.clientFactory = clientFactory;
    this.gsonFactory = gsonFactory;
  }

  @Override
  public ApiFactory get() {
    return provide();
  }

  /**
   * Java evaluates the arguments left to right, so clientFactory is resolved before gsonFactory. A
   * null module result becomes a NullPointerException.
   */
  public ApiFactory provide() {
    return Preconditions.checkNotNull(module.provideApiFactory(clientFactory.get(), gsonFactory.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiFactory> create(AppModule module,
      Provider<ClientFactory> clientFactory, Provider<GsonFactory> gsonFactory) {
    return new ApiFactoryFactory(module, clientFactory, gsonFactory);
  }
}
