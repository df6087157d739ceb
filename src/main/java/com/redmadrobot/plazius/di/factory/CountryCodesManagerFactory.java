/*
 * Provides the CountryCodesDataManager by giving a GsonFactory to
 * AppModule.createCountryCodesDataManager. Each get() resolves the GsonFactory provider and calls
 * the module again, with no caching in this class.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.model.app.CountryCodesDataManager;
import com.redmadrobot.plazius.network.GsonFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CountryCodesManagerFactory implements Factory<CountryCodesDataManager> {
  private final AppModule module;

  private final Provider<GsonFactory> gsonFactoryProvider;

  public CountryCodesManagerFactory(AppModule module, Provider<GsonFactory> gsonFactoryProvider) {
    this.module = module;
    this.gsonFactoryProvider = gsonFactoryProvider;
  }

  @Override
  public CountryCodesDataManager get() {
    return provideCountryCodesManager();
  }

  public CountryCodesDataManager provideCountryCodesManager() {
    // A null manager from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.createCountryCodesDataManager(gsonFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wiring entry point that stores the provider without resolving it.
   */
  public static Factory<CountryCodesDataManager> create(AppModule module,
      Provider<GsonFactory> gsonFactoryProvider) {
    return new CountryCodesManagerFactory(module, gsonFactoryProvider);
  }
}
