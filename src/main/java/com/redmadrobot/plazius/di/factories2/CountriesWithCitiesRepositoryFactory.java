/*
 * Produces a CountriesWithCitiesRepository by giving the ApiHolder<Api> drawn from its provider to
 * CountriesWithCitiesModule.provideCountriesWithCitiesRepository. Nothing is cached: get()
 * forwards to the provide method, which fetches the holder and calls the module each time.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;

import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;

public final class CountriesWithCitiesRepositoryFactory implements Factory<CountriesWithCitiesRepository> {
  private final CountriesWithCitiesModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  public CountriesWithCitiesRepositoryFactory(CountriesWithCitiesModule module,
      Provider<ApiHolder<Api>> apiHolderProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
  }

  @Override public CountriesWithCitiesRepository get() {
    return provideCountriesWithCitiesRepository();
  }

  public CountriesWithCitiesRepository provideCountriesWithCitiesRepository() {
    // A null from the module is rejected with a NullPointerException carrying the message, so
    // get() never hands out null. The holder itself is passed on unchecked.
    return Preconditions.checkNotNull(
        module.provideCountriesWithCitiesRepository(
                apiHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountriesWithCitiesRepository> create(CountriesWithCitiesModule module,
      Provider<ApiHolder<Api>> apiHolderProvider) {
    return new CountriesWithCitiesRepositoryFactory(module, apiHolderProvider);
  }
}
