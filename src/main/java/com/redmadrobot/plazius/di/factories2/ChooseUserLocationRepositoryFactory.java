/*
 * Builds a ChooseUserLocationRepository by passing the CountriesWithCitiesRepository taken from
 * its provider to ChooseUserLocationModule.provideChooseUserLocationRepository. get() delegates
 * straight to the provide method, and no result is kept, so each call asks the provider and the
 * module anew.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.evnovel.guestapp.repository.ChooseUserLocationRepository;
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;

public final class ChooseUserLocationRepositoryFactory implements Factory<ChooseUserLocationRepository> {
  private final ChooseUserLocationModule module;

  private final Provider<CountriesWithCitiesRepository> countriesWithCitiesProvider;

  public ChooseUserLocationRepositoryFactory(ChooseUserLocationModule module,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesProvider) {
    this.module = module;
    this.countriesWithCitiesProvider = countriesWithCitiesProvider;
  }

  @Override public ChooseUserLocationRepository get() {
    return provideChooseUserLocationRepository();
  }

  public ChooseUserLocationRepository provideChooseUserLocationRepository() {
    // checkNotNull turns a null from the module into a NullPointerException with the given
    // message. A null from the provider is not checked here and reaches the module as is.
    return Preconditions.checkNotNull(
        module.provideChooseUserLocationRepository(
                countriesWithCitiesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChooseUserLocationRepository> create(ChooseUserLocationModule module,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesProvider) {
    return new ChooseUserLocationRepositoryFactory(module, countriesWithCitiesProvider);
  }
}
