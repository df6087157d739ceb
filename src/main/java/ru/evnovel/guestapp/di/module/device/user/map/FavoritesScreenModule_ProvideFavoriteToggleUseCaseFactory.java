/*
 * Supplies a FavoritesToggleUseCase on demand by asking FavoritesScreenModule to build one from a
 * favorite-places repository and a countries-with-cities repository. Both repository providers are
 * stored at construction and only read when get() runs, so nothing is resolved until a caller asks
 * for the use case.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.usecase.favorites.FavoritesToggleUseCase;

public final class FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory implements Factory<FavoritesToggleUseCase> {
  /**
   * Module instance whose provideFavoriteToggleUseCase method builds the use case; the same
   * instance serves every get() call.
   */
  private final FavoritesScreenModule module;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  private final Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider;

  public FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory(FavoritesScreenModule module,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider) {
    this.module = module;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
    this.countriesWithCitiesRepositoryProvider = countriesWithCitiesRepositoryProvider;
  }

  @Override
  public FavoritesToggleUseCase get() {
    // Each call pulls values from both providers, favorites first, and keeps no result. A null
    // from the module is stopped here with a NullPointerException carrying this message, so it
    // never reaches the injection site.
    return Preconditions.checkNotNull(module.provideFavoriteToggleUseCase(favoritePlacesRepositoryProvider.get(), countriesWithCitiesRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoritesToggleUseCase> create(FavoritesScreenModule module, Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider, Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider) {
    return new FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory(module, favoritePlacesRepositoryProvider, countriesWithCitiesRepositoryProvider);
  }
}
