/*
 * Builds a FavoritesPlaceUseCase through FavoritesScreenModule from location,
 * countries-with-cities and favorite-places repositories. Construction only stores the module and
 * the three providers. All of them are read lazily inside get(), the only place the use case is
 * made.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.usecase.favorites.FavoritesPlaceUseCase;

public final class FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory implements Factory<FavoritesPlaceUseCase> {
  /**
   * Module reference whose provideFavoritesPlaceUseCase method receives the resolved repositories.
   */
  private final FavoritesScreenModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  public FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory(FavoritesScreenModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.countriesWithCitiesRepositoryProvider = countriesWithCitiesRepositoryProvider;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
  }

  @Override
  public FavoritesPlaceUseCase get() {
    // Providers are queried left to right in the module method's parameter order: location,
    // countries, then favorites. They are queried on every call, so no use case is cached here. A
    // null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFavoritesPlaceUseCase(locationRepositoryProvider.get(), countriesWithCitiesRepositoryProvider.get(), favoritePlacesRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor; callers see the instance typed as Factory.
   */
  public static Factory<FavoritesPlaceUseCase> create(FavoritesScreenModule module, Provider<LocationRepository> locationRepositoryProvider, Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider, Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider) {
    return new FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory(module, locationRepositoryProvider, countriesWithCitiesRepositoryProvider, favoritePlacesRepositoryProvider);
  }
}
