/*
 * Yields the CountryApi built by AppModule.createCountryCodesRepository from a
 * CountryCodesDataManager, the type CountryCodesManagerFactory supplies. The manager provider is
 * read only inside provideCountryCodesRepository, so each get() resolves it and calls the module
 * anew.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.model.app.CountryCodesDataManager;
import com.redmadrobot.evnovel.repository2.CountryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CountryCodesRepositoryFactory implements Factory<CountryApi> {
  private final AppModule module;

  private final Provider<CountryCodesDataManager> countryCodesManagerProvider;

  public CountryCodesRepositoryFactory(AppModule module,
      Provider<CountryCodesDataManager> countryCodesManagerProvider) {
    this.module = module;
    this.countryCodesManagerProvider = countryCodesManagerProvider;
  }

  @Override
  public CountryApi get() {
    return provideCountryCodesRepository();
  }

  public CountryApi provideCountryCodesRepository() {
    // Resolves the manager first, then calls the module. A null CountryApi raises a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.createCountryCodesRepository(countryCodesManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountryApi> create(AppModule module,
      Provider<CountryCodesDataManager> countryCodesManagerProvider) {
    return new CountryCodesRepositoryFactory(module, countryCodesManagerProvider);
  }
}
