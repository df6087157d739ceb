/*
 * Supplies a CurrencyRepository by passing the ApiHolder for Api and a ResourceProvider, each
 * taken from its provider, to the module's provideCurrencyRepository method. The ApiHolder
 * argument has the type that ApiHolderFactory produces.
 */
package com.redmadrobot.evnovel.di.factories;

import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.CurrencyRepository;

public final class CurrencyRepositoryFactory implements Factory<CurrencyRepository> {
  private final AppModule module;

  private final Provider<ApiHolder<Api>> apiHolder;

  /**
   * Holds the ResourceProvider passed as the second argument of provideCurrencyRepository.
   */
  private final Provider<ResourceProvider> cacheProvider;

  public CurrencyRepositoryFactory(AppModule module, Provider<ApiHolder<Api>> apiHolder,
      Provider<ResourceProvider> cacheProvider) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CurrencyRepository get() {
    return provide();
  }

  public CurrencyRepository provide() {
    // The holder is resolved before the ResourceProvider, and a null repository raises a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideCurrencyRepository(apiHolder.get(), cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrencyRepository> create(AppModule module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<ResourceProvider> cacheProvider) {
    return new CurrencyRepositoryFactory(module, apiHolder, cacheProvider);
  }
}
